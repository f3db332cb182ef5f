/*
 * Collects feedback text and optional contact text and posts them to the server. A submit click
 * checks the input locally, shows a loading dialog and queues a FeedBackRequest through
 * NetworkClient. The reply comes back to onResponse, which closes the dialog and then either
 * reports success and finishes or shows the server's message. Network errors go to a
 * ProgressErrorListener, which is given the same dialog.
 */
package com.valbetec.activity.more;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.Response;
import com.valbetec.activity.R;
import com.valbetec.activity.app.BaseActivity;
import com.valbetec.activity.network.NetworkClient;
import com.valbetec.activity.network.ProgressErrorListener;
import com.valbetec.activity.util.Utils;
import com.valbetec.activity.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈界面
 */
public class FeedBackActivity extends BaseActivity implements Response.Listener<String> {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.feedback_screen);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submitButton:
			String feedback = feedbackEditText.getText().toString().trim();
			// Empty feedback, judged after trimming, is rejected before the login check. A
			// logged-out user who typed nothing therefore sees the empty-text hint first.
			if (Utils.isEmpty(feedback)) {
				showToastRes(R.string.feedback_cannot_be_null, Toast.LENGTH_SHORT);
				return;
			}

			// A userId of -1 means not logged in; MoreActivity sets this value on logout.
			if (app.userId == -1) {
				showToastRes(R.string.please_login, Toast.LENGTH_SHORT);
				return;
			}

			// A new dialog is made for each submit and kept in the field so that onResponse can
			// dismiss it.
			loadingDialog = new LoadingDialog(this);
			loadingDialog.setMessage(R.string.loading);
			loadingDialog.show();

			// The contact text is trimmed but not validated, so it may be sent empty.
			FeedBackRequest request = new FeedBackRequest(this,
					"http://www.designated-driver.example:8080/amoyDriver/mbtfb.do", this,
					new ProgressErrorListener(this, loadingDialog), feedback,
					contactEditText.getText().toString().trim());

			NetworkClient.addRequest(request);

			break;
		case R.id.first_btn:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 网络请求返回的结果回调到此方法内
	 * 
	 * @param response
	 *            : 返回的数据
	 */
	@Override
	public final void onResponse(String data) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		try {
			JSONObject jsonObj = new JSONObject(data);
			// The reply must be JSON with a boolean "key". If it is true, a success toast is shown
			// and the screen closes; otherwise the "msg" string is shown. A malformed reply or a
			// missing field only prints the stack trace, and the screen stays open with its dialog
			// already dismissed.
			if (jsonObj.getBoolean("key")) {
				showToastRes(R.string.list_update_success, Toast.LENGTH_SHORT);
				finish();
			} else
				showToast(jsonObj.getString("msg"), Toast.LENGTH_SHORT);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected final void findViews() {
		super.findViews();
		feedbackEditText = (EditText) findViewById(R.id.feedbackEditText);
		contactEditText = (EditText) findViewById(R.id.contactEditText);
		submitButton = (Button) findViewById(R.id.submitButton);
	}
	private LoadingDialog loadingDialog;

	@Override
	protected final void setListeners() {
		firstButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	private EditText feedbackEditText, contactEditText;
	private Button submitButton;

	@Override
	protected final void initViews() {
		titleText.setText(getString(R.string.feedback));
	}

	@Override
	protected final void loadData() {
		firstButton.setBackgroundResource(R.drawable.backbutton_selector);
		firstButton.setText(R.string.back);
		secondButton.setVisibility(View.GONE);
	}
}
