package com.valbetec.activity.app;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import com.valbetec.activity.R;
import com.valbetec.activity.company.CompanyActivity;
import com.valbetec.activity.driver.DriverActivity;
import com.valbetec.activity.more.MoreActivity;
import com.valbetec.activity.mydriver.MyDriverActivity;

/**
 * The main screen: the four level-one screens as tabs. Under Robolectric the TabHost is a
 * shadow that only records the tabs (shadowOf(getTabHost()).getSpecByTag(tag)).
 */
@SuppressWarnings("deprecation")
public class HomeTabActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addTab("driver", R.string.driver, DriverActivity.class);
		addTab("company", R.string.company_title, CompanyActivity.class);
		addTab("mydriver", R.string.mydriver_title, MyDriverActivity.class);
		addTab("more", R.string.menu_more, MoreActivity.class);
	}

	private void addTab(String tag, int title, Class<?> screen) {
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(getString(title))
				.setContent(new Intent(this, screen)));
	}
}
