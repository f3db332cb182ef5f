/*
 * Shows the about-us screen with a back button and two rows. One row passes a title and a URL to
 * CorpRelateActivity, and the other swaps this screen for the service agreement screen. Setup runs
 * through the base class hooks: findViews binds the rows, setListeners routes their clicks to
 * onClick, initViews sets the title and loadData styles the title-bar buttons.
 */
package com.valbetec.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.valbetec.activity.R;
import com.valbetec.activity.ad.CorpRelateActivity;
import com.valbetec.activity.app.BaseActivity;

/**
 * 关于我们界面
 */
public class AboutUsActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so any view lookup the base class does during
		// creation sees this layout.
		setContentView(R.layout.aboutus_screen);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.first_btn:
			finish();
			break;
		case R.id.corpRelateLayout:
			intent = new Intent(this, CorpRelateActivity.class);
			intent.putExtra("title", getString(R.string.aboutus));
			intent.putExtra("url", "http://www.designated-driver.example/");
			startActivity(intent);
			break;
		// This screen finishes after starting the agreement screen, and ResponsibilityActivity
		// starts a new AboutUsActivity when it is left. Only one of the two screens stays on the
		// back stack.
		case R.id.responsibilityLayout:
			startActivity(new Intent(this, ResponsibilityActivity.class));
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected final void findViews() {
		super.findViews();
		corpRelateLayout = (RelativeLayout) findViewById(R.id.corpRelateLayout);
		responsibilityLayout = (RelativeLayout) findViewById(R.id.responsibilityLayout);
	}

	private RelativeLayout corpRelateLayout, responsibilityLayout;

	@Override
	protected final void setListeners() {
		corpRelateLayout.setOnClickListener(this);
		responsibilityLayout.setOnClickListener(this);
		firstButton.setOnClickListener(this);
	}

	@Override
	protected final void initViews() {
		titleText.setText(R.string.aboutus);
	}

	@Override
	protected final void loadData() {
		firstButton.setBackgroundResource(R.drawable.backbutton_selector);
		firstButton.setText(R.string.back);
		secondButton.setVisibility(View.GONE);
	}
}
