/*
 * Drives the forgotten-password screen. It reuses the register screen's send-code flow: validate
 * the number, post a ResetVercodeRequest and start a countdown through ResetCountdownHandler. The
 * confirm button does two jobs chosen by its label. If the label equals register_button_text, it
 * posts a ResetVerifyRequest with the phone number and code. Otherwise it validates the new
 * password pair and posts a ResetPswRequest. ResetVercodeListener, ResetResultListener and
 * ResetPswListener receive the replies.
 */
package com.valbetec.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.app.BaseActivity;
import com.valbetec.activity.network.NetworkClient;
import com.valbetec.activity.network.ProgressErrorListener;
import com.valbetec.activity.util.Utils;
import com.valbetec.activity.view.LoadingDialog;

public class ResetkPswActivity extends BaseActivity {

	private EditText phoneEdit, codeEdit, passwordEdit, confirmPasswordEdit;
	private Button pasteButton, submitButton;
	Button sendCodeButton;
	private LinearLayout phoneLayout;
	LoadingDialog loadingDialog;
	Handler countdownHandler;
	ResetVercodeThread countdownTask;
	/**
	 * Written by stopCountdown; this class's own send-code path neither sets nor checks it.
	 */
	boolean sending = false;
	int secondsLeft=60;
	/**
	 * The number the last code was sent to; both confirm steps require the phone box to still
	 * match it.
	 */
	private String phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_forget_password);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onBackPressed() {
		this.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.one_key_paste_button:
			String number = Utils.getPhoneNumber(this);
			if (Utils.isEmpty(number)) {
				showToastRes(R.string.auto_fill_failed, Toast.LENGTH_SHORT);
				return;
			}
			phoneEdit.setText(number);

			break;
		case R.id.first_btn:
			onBackPressed();
			break;
		case R.id.send_verification_code_button:
			String phoneNumber = phoneEdit.getText().toString().trim();
			if (Utils.isEmpty(phoneNumber)) {
				showToastRes(R.string.notice_phone_number_empty, Toast.LENGTH_SHORT);
				return;
			}
			if (!Utils.isMobileNumber(phoneNumber)) {
				showToastRes(R.string.notice_error_phone_number, Toast.LENGTH_SHORT);
				return;
			}
			phone=phoneNumber;
			// A new dialog is created for each send and handed to the error listener, so failures
			// can dismiss it.
			loadingDialog = new LoadingDialog(this);
			loadingDialog.setMessage(getString(R.string.sending));
			loadingDialog.show();
			StringRequest rv=new ResetVercodeRequest(ResetkPswActivity.this, "http://www.driverapp.example:8080/amoyDriver/mbtmes.do", new ResetVercodeListener(this), new ProgressErrorListener(ResetkPswActivity.this, loadingDialog), phoneNumber);
			// 2500 ms timeout with one retry and a backoff multiplier of 1.0, so the retry also
			// waits 2500 ms.
			rv.setRetryPolicy(new DefaultRetryPolicy(2500, 1, 1.0F));
			NetworkClient.addRequest(rv);
			// The handler is created lazily and reused, while each send posts a new countdown task
			// to run at once.
			if (null == countdownHandler) {
				countdownHandler = new ResetCountdownHandler(this);
			}
			countdownTask = new ResetVercodeThread(this);
			countdownHandler.post(countdownTask);
			break;
		case R.id.confirm_button:
			String code = codeEdit.getText().toString().trim();
			if (Utils.isEmpty(code)) {
				showToastRes(R.string.notice_vercode_empty, Toast.LENGTH_LONG);
				return;
			}
			// The check rejects a confirm tap made before any code was sent, and one made after
			// the number was edited.
			if (phone == null || !phone.equals(phoneEdit.getText().toString().trim())) {
				showToastRes(R.string.notice_phone_number_changed, Toast.LENGTH_LONG);
				return;
			}
			// The button's current label decides the step. Matching register_button_text means the
			// code is still to be verified; any other label means a new password is being
			// submitted.
			if ((getString(R.string.register_button_text)).equals(submitButton.getText().toString().trim())) {
				String phone = this.phone;
				// The dialog already exists if a code was sent, since phone is set only on that
				// path; the null check covers a reused activity state.
				if(null==loadingDialog)loadingDialog=new LoadingDialog(this);
				loadingDialog.setProgressText(getString(R.string.reset_password_progress_msg));
				loadingDialog.show();
				NetworkClient.addRequest(new ResetVerifyRequest(this, "http://www.driverapp.example:8080/amoyDriver/mbtReg.do", new ResetResultListener(this), new ProgressErrorListener(ResetkPswActivity.this, loadingDialog), phone, code));
			} else {
				String password = passwordEdit.getText().toString().trim();
				// 判断密码长度，至少6位字符
				if (Utils.isEmpty(password)) {
					showToastRes(R.string.notice_password_empty, Toast.LENGTH_SHORT);
					return;
				} else if (password.length() < 6) {
					showToastRes(R.string.notice_password_1, Toast.LENGTH_SHORT);
					return;
				}
				// The confirmation must be non-empty and equal the trimmed password; for example,
				// "abcdef" and "abcdeg" give notice_register_2.
				String confirm = confirmPasswordEdit.getText().toString().trim();
				if (Utils.isEmpty(confirm)) {
					showToastRes(R.string.notice_register_1, Toast.LENGTH_SHORT);
					return;
				}
				if (!confirm.equals(password)) {
					showToastRes(R.string.notice_register_2, Toast.LENGTH_SHORT);
					return;
				}
				String phone = this.phone;
				if(null==loadingDialog)loadingDialog=new LoadingDialog(this);
				loadingDialog.setProgressText(getString(R.string.reset_password_progress_msg_1));
				loadingDialog.show();
				NetworkClient.addRequest(new ResetPswRequest(this, "http://www.driverapp.example:8080/amoyDriver/mbtforgetPwd.do", new ResetPswListener(this, phone, password), new ProgressErrorListener(ResetkPswActivity.this, loadingDialog), phone, password));
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected final void findViews() {
		super.findViews();
		phoneEdit = (EditText) findViewById(R.id.phone_edit_lg);
		codeEdit = (EditText) findViewById(R.id.verification_code_edit);

		passwordEdit = (EditText) findViewById(R.id.password_edit);
		confirmPasswordEdit = (EditText) findViewById(R.id.confirm_password);
		phoneLayout = (LinearLayout) findViewById(R.id.phone_number_container);
		pasteButton = (Button) findViewById(R.id.one_key_paste_button);
		sendCodeButton = (Button) findViewById(R.id.send_verification_code_button);
		submitButton = (Button) findViewById(R.id.confirm_button);
	}

	@Override
	protected final void setListeners() {
		firstButton.setOnClickListener(this);
		pasteButton.setOnClickListener(this);
		sendCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	protected final void initViews() {
		titleText.setText(R.string.forget_psw_title);
	}

	@Override
	protected final void loadData() {
		firstButton.setBackgroundResource(R.drawable.back_button_bg);
		firstButton.setText(R.string.back);
	}

	/**
	 * Releases the send lock; a static helper so the activity's helper classes can call it with
	 * the activity instance.
	 */
	static void stopCountdown(ResetkPswActivity activity) {
		activity.sending = false;
	}

}
