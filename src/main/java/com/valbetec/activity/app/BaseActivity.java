package com.valbetec.activity.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.valbetec.activity.R;
import com.valbetec.activity.callbacks.CountCallback;
import com.valbetec.activity.view.ConfirmDialog;
import com.valbetec.activity.view.LoadingDialog;

/**
 * Every screen: sets its layout, then super.onCreate binds the title bar and runs
 * findViews, initViews, setListeners and loadData.
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {

	public DriverSeekApplication app;
	protected Button firstButton, secondButton;
	protected TextView titleText;
	protected LoadingDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (DriverSeekApplication) getApplication();
		findViews();
		initViews();
		setListeners();
		loadData();
	}

	protected void findViews() {
		firstButton = (Button) findViewById(R.id.first_btn);
		secondButton = (Button) findViewById(R.id.second_btn);
		titleText = (TextView) findViewById(R.id.title_text);
	}

	protected void initViews() {
	}

	protected void setListeners() {
	}

	protected void loadData() {
	}

	@Override
	public void onClick(View v) {
	}

	public void showToast(String text, int duration) {
		Toast.makeText(this, text, duration).show();
	}

	public void showToastRes(int resId, int duration) {
		Toast.makeText(this, resId, duration).show();
	}

	protected void showProgress(String message) {
		if (progressDialog == null)
			progressDialog = new LoadingDialog(this);
		progressDialog.setMessage(message);
		progressDialog.show();
	}

	protected ConfirmDialog showDialog(int title, int message, int button) {
		ConfirmDialog dialog = new ConfirmDialog(this, getWindowManager());
		dialog.show();
		dialog.setTitleText(title).setMessageText(message).setPositiveText(button);
		return dialog;
	}

	/** asks whether to leave the app */
	protected void showNoticeDialog(int message) {
		final ConfirmDialog dialog = new ConfirmDialog(this, getWindowManager());
		dialog.show();
		dialog.setMessageText(message);
		dialog.setOnConfirmListener(new CountCallback() {
			@Override
			public void onCount(int count) {
				dialog.dismiss();
				if (count == 2)
					exitApp();
			}
		});
	}

	protected void exitApp() {
		finish();
	}
}
