/*
 * Handles manual login by phone number and password. A tap on the login button checks the input,
 * shows a progress dialog and binds DriverSeekService. When it connects, this activity registers
 * as the JSON callback and sends the login. A successful reply stores the user and city ids on the
 * app and saves the credentials that the splash screen uses for automatic login. The activity then
 * returns RESULT_OK; a failed reply shows the server message.
 */
package com.valbetec.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.valbetec.activity.app.BaseActivity;
import com.valbetec.activity.callbacks.JsonCallback;
import com.valbetec.activity.service.DriverSeekService;
import com.valbetec.activity.service.ServiceBinder;
import com.valbetec.activity.util.ConfigPrefs;
import com.valbetec.activity.util.Utils;
import com.valbetec.activity.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActiivty extends BaseActivity implements ServiceConnection, JsonCallback {

	private Button loginButton, fillButton;
	private EditText phoneEdit, passwordEdit;
	private TextView registerLink, forgetPswLink;
	private LoadingDialog loadingDialog;
	private DriverSeekService service;
	/**
	 * Set by the one-key fill button: true only when the last tap found the device's phone number.
	 */
	public boolean autoFilled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_login);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onBackPressed() {
		this.setResult(RESULT_CANCELED);
		this.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_button:
			// Checks run in order: empty number, bad number format, empty password, then length.
			// For example, the password "12345" passes the empty check and fails with
			// notice_password_1.
			String number = phoneEdit.getText().toString().trim();
			if (Utils.isEmpty(number)) {
				showToastRes(R.string.notice_phone_number_empty, Toast.LENGTH_SHORT);
				return;
			}
			if (!Utils.isMobileNumber(number)) {
				showToastRes(R.string.notice_error_phone_number, Toast.LENGTH_SHORT);
				return;
			}
			String text = passwordEdit.getText().toString().trim();
			// 判断密码长度，至少6位字符
			if (Utils.isEmpty(text)) {
				showToastRes(R.string.notice_password_empty, Toast.LENGTH_SHORT);
				return;
			} else if (text.length() < 6) {
				showToastRes(R.string.notice_password_1, Toast.LENGTH_SHORT);
				return;
			}
			// The dialog doubles as the "login pending" flag that onDestroy checks before
			// unbinding.
			loadingDialog.show();
			// The request itself is sent in onServiceConnected; binding only starts the
			// connection.
			bindService(new Intent(this, DriverSeekService.class), this, Context.BIND_AUTO_CREATE);
			break;
		case R.id.one_key_paste_button:
			String phoneNumber = Utils.getPhoneNumber(this);
			if (null != phoneNumber) {
				phoneEdit.setText(phoneNumber);
				autoFilled = true;
			} else {
				autoFilled = false;
				showToastRes(R.string.auto_fill_failed, Toast.LENGTH_SHORT);
			}
			break;

		// Both links start their screen and close the login screen rather than stacking on it.
		default:
			Intent intent = new Intent();
			switch (v.getId()) {
			case R.id.register_link:

				intent.setClass(this, RegisterActivity.class);
				break;
			case R.id.forget_password_link:
				intent.setClass(this, ResetkPswActivity.class);
				break;

			default:
				break;
			}
			startActivity(intent);
			finish();
			break;
		}

	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		service = ((ServiceBinder) binder).getService();
		service.setCallback(this);
		// The fields are read again at connection time, so the values in the boxes when the
		// service connects are what get sent.
		service.login(phoneEdit.getText().toString().trim(), passwordEdit.getText().toString().trim());
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
	}

	@Override
	protected void onDestroy() {
		// A showing dialog means a login is still pending, so the binding is dropped and the
		// callback detached; otherwise the service could call back into a destroyed activity.
		if (loadingDialog.isShowing()) {
			loadingDialog.dismiss();
			unbindService(this);
			if (service != null) {
				service.setCallback(null);
			}
		}
		super.onDestroy();
	}

	@Override
	public final void onJson(JSONObject json) {
		loadingDialog.dismiss();
		// Each login tap binds anew, so the binding is released as soon as the answer arrives.
		unbindService(this);
		try {
			// The reply must carry "key", plus "userid" and "cityid" on success or "msg" on
			// failure. A missing field throws JSONException, which is only logged, and the screen
			// stays open.
			if (json.getBoolean("key")) {
				app.userId = json.getInt("userid");
				app.cityId = json.getInt("cityid");
				// The registration marker makes FlashActivity attempt automatic login on the next
				// launch. The phone number and password are saved under hashed keys for
				// FlashServiceConnection to read back.
				ConfigPrefs.putString(this, Utils.md5("registered"), Utils.md5("1"));
				ConfigPrefs.putString(this, Utils.md5("cellphonenum"), phoneEdit.getText().toString().trim());
				ConfigPrefs.putString(this, Utils.md5("cellphonepsw"), passwordEdit.getText().toString().trim());
				setResult(RESULT_OK);
				finish();
			} else {
				showToast(json.getString("msg"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void findViews() {
		super.findViews();
		loginButton = (Button) findViewById(R.id.login_button);
		fillButton = (Button) findViewById(R.id.one_key_paste_button);

		phoneEdit = (EditText) findViewById(R.id.phone_edit_lg);
		passwordEdit = (EditText) findViewById(R.id.password_edit);

		registerLink = (TextView) findViewById(R.id.register_link);
		forgetPswLink = (TextView) findViewById(R.id.forget_password_link);

		// One dialog is created here and reused for every login attempt.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessageRes(R.string.show_dialog_msg);
	}

	@Override
	protected final void initViews() {
		titleText.setText(R.string.account_login);
	}

	@Override
	protected final void setListeners() {
		fillButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerLink.setOnClickListener(this);
		forgetPswLink.setOnClickListener(this);
	}

	@Override
	protected final void loadData() {
		firstButton.setVisibility(View.INVISIBLE);
	}

}
