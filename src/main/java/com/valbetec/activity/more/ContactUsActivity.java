/*
 * Shows the contact-us screen, which has only a title and a back button. The second title-bar
 * button is hidden, and both the back button and the system back key finish the activity.
 */
package com.valbetec.activity.more;

import android.os.Bundle;
import android.view.View;

import com.valbetec.activity.R;
import com.valbetec.activity.app.BaseActivity;

/**
 * 联系我们界面
 */
public class ContactUsActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before super.onCreate, so any view lookup the base class does
		// during creation finds these ids.
		setContentView(R.layout.contactus_screen);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.first_btn:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Binds no extra views; only the title-bar views from the base class are used.
	 */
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
		titleText.setText(R.string.contactus);
	}

	@Override
	protected final void loadData() {
		firstButton.setBackgroundResource(R.drawable.backbutton_selector);
		firstButton.setText(R.string.back);
		secondButton.setVisibility(View.GONE);
	}
}
