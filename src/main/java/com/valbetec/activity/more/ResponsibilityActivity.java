/*
 * Shows the user service agreement. The back key and every click registered here (only the
 * title-bar back button) start a new AboutUsActivity and finish this one. AboutUsActivity finished
 * itself when it opened this screen, so it must be started again.
 */
package com.valbetec.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valbetec.activity.R;
import com.valbetec.activity.app.BaseActivity;

/**
 * 用户服务协议界面
 */
public class ResponsibilityActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before super.onCreate, so any view lookup the base class does
		// during creation finds these ids.
		setContentView(R.layout.user_responsibility_screen);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onBackPressed() {
		goToAboutUs();
	}

	private void goToAboutUs() {
		startActivity(new Intent(this, AboutUsActivity.class));
		finish();
	}

	@Override
	public void onClick(View v) {
		goToAboutUs();
	}

	@Override
	protected final void findViews() {
		super.findViews();
	}

	@Override
	protected final void setListeners() {
		firstButton.setOnClickListener(this);
	}

	@Override
	protected final void initViews() {
		titleText.setText(R.string.title_responsibility);
	}

	@Override
	protected final void loadData() {
		firstButton.setBackgroundResource(R.drawable.backbutton_selector);
		firstButton.setText(R.string.back);
		secondButton.setVisibility(View.GONE);
	}
}
