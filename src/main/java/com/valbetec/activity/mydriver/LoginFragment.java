/*
 * Runs the driver login screen: on the login button it checks the phone and password, then asks
 * the hosting MyDriverActivity to bind the seek service. When the service is already bound, the
 * activity calls startLogin directly, which routes the service's JSON reply back to onJson. A
 * successful reply stores the user and city ids on the shared app object, saves the phone and
 * password in preferences, and switches the activity to the order list. Other buttons open
 * registration or password reset, or fill the phone field from the device.
 */
package com.valbetec.activity.mydriver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valbetec.activity.R;
import com.valbetec.activity.RegisterActivity;
import com.valbetec.activity.ResetkPswActivity;
import com.valbetec.activity.app.BaseActivity;
import com.valbetec.activity.callbacks.JsonCallback;
import com.valbetec.activity.service.DriverSeekService;
import com.valbetec.activity.util.ConfigPrefs;
import com.valbetec.activity.util.Utils;
import com.valbetec.activity.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
public class LoginFragment extends Fragment implements View.OnClickListener,JsonCallback {
	
	private Button loginButton,autoFillButton;
	private EditText phoneInput, passwordInput;
	private TextView registerView,resetPswView;
	private LoadingDialog loadingDialog;
	/**
	 * Set only by the autofill button: true after a phone number was placed in the field, false
	 * when none could be read.
	 */
	public boolean autoFilled = false;
	/**
	 * Filled in onClick by the login branch after validation, so startLogin sends the trimmed
	 * values that passed the checks.
	 */
	private String phone, password;
	
	/**
	 * The callback must be registered before login is sent so the reply reaches onJson, which
	 * dismisses the dialog shown here. loadingDialog is created in onViewCreated, so this must not
	 * run before the view exists.
	 */
	public final void startLogin(DriverSeekService service){    	
    	service.setCallback(this);
    	service.login(phone, password);
    	loadingDialog.show();
	}

	@Override
	public final void onJson(JSONObject json) {
		if(loadingDialog != null){
    		loadingDialog.dismiss();
    	}
    	try {			
			// A true "key" means success; otherwise the server's "msg" is shown. A reply missing
			// these fields throws JSONException, which is only printed, leaving the screen as it
			// was.
			if(json.getBoolean("key") == true){
				((BaseActivity)getActivity()).app.userId = json.getInt("userid");
				((BaseActivity)getActivity()).app.cityId = json.getInt("cityid");				
				// Preference keys are md5 hashes of fixed labels, and the values are read again
				// from the input fields with the same trimming as in onClick.
				ConfigPrefs.putString(getActivity(), Utils.md5("registered"), phoneInput.getText().toString().trim());
				ConfigPrefs.putString(getActivity(), Utils.md5("cellphonenum"), phoneInput.getText().toString().trim());
				ConfigPrefs.putString(getActivity(), Utils.md5("cellphonepsw"), passwordInput.getText().toString().trim());
				((MyDriverActivity)getActivity()).showOrderList();
			}else{
				((BaseActivity)getActivity()).showToast(json.getString("msg"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {		
			case R.id.btn_login:
				//登录
				phone = phoneInput.getText().toString().trim();
				// Checks run in order and each failure shows a toast and returns before any
				// binding, e.g. a valid phone with password "abc12" (5 chars) stops at the length
				// check, while "abc123" passes.
				if( Utils.isEmpty(phone) ){
					((BaseActivity)getActivity()).showToastRes(R.string.phone_cannot_empty,Toast.LENGTH_SHORT);
					return;
				}
				if( !Utils.isMobileNumber(phone) ){
					((BaseActivity)getActivity()).showToastRes(R.string.phone_form_error,Toast.LENGTH_SHORT);
					return;
				}
				
				password = passwordInput.getText().toString().trim();
				if( Utils.isEmpty(password) ){
					((BaseActivity)getActivity()).showToastRes(R.string.password_cannot_empty,Toast.LENGTH_SHORT);
					return;
				}
				
				if( password.length() < 6 ){
					((BaseActivity)getActivity()).showToastRes(R.string.password_form_error,Toast.LENGTH_SHORT);
					return;
				}
				
				((MyDriverActivity)getActivity()).bindSeekService();
    			InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			    imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
				break;
			case R.id.tv_register:
				//注册
				Intent intent = new Intent();
				intent.setClass(getActivity(), RegisterActivity.class);
				getActivity().startActivity(intent);
				break;
			case R.id.tv_reset_psw:
				intent = new Intent();
				intent.setClass(getActivity(), ResetkPswActivity.class);
				getActivity().startActivity(intent);
				break;
			case R.id.btn_autofill:
				//自动填充手机号
				String phone = Utils.getPhoneNumber(getActivity());
				if(phone != null){
					phoneInput.setText(phone);
					// Puts the cursor after the filled-in number.
					phoneInput.setSelection(phone.length());
					autoFilled = true;
				}else {
					autoFilled = false;
					((BaseActivity)getActivity()).showToastRes(R.string.cant_get_phone_number, Toast.LENGTH_SHORT);
				}
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_driver_login, null);
	}
	
	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		
		loginButton = (Button)v.findViewById(R.id.btn_login);
		autoFillButton = (Button)v.findViewById(R.id.btn_autofill);
		phoneInput = (EditText)v.findViewById(R.id.et_phone);
		passwordInput = (EditText)v.findViewById(R.id.et_password);
		registerView = (TextView)v.findViewById(R.id.tv_register);
		resetPswView = (TextView)v.findViewById(R.id.tv_reset_psw);
		
		// The dialog lives as long as this view and is shared by startLogin and onJson.
		loadingDialog = new LoadingDialog(getActivity());
		loadingDialog.setMessage(R.string.logining);
		autoFillButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerView.setOnClickListener(this);
		resetPswView.setOnClickListener(this);
	}
	
}
