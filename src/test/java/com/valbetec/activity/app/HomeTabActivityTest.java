package com.valbetec.activity.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.valbetec.activity.Network;
import com.valbetec.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTabHost.ShadowTabSpec;

@RunWith(RobolectricTestRunner.class)
public class HomeTabActivityTest {

	@Test
	public void fourTabsOpenTheirScreensAndSwitch() throws Exception {
		((DriverSeekApplication) RuntimeEnvironment.getApplication()).cityId = 1;
		HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
		TabHost tabs = home.getTabHost();
		String[] tags = { "driver", "company", "mydriver", "more" };
		int[] titles = { R.string.driver, R.string.company_title, R.string.mydriver_title, R.string.menu_more };
		for (int i = 0; i < tags.length; i++) {
			tabs.setCurrentTabByTag(tags[i]);
			assertEquals(tags[i], tabs.getCurrentTabTag());
			ShadowTabSpec spec = shadowOf(shadowOf(tabs).getCurrentTabSpec());
			assertEquals(home.getString(titles[i]), spec.getIndicatorLabel());
			Intent intent = spec.getContentAsIntent();
			Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
					.asSubclass(Activity.class), intent).setup().get();
			Network.settle();
			assertEquals(home.getString(titles[i]), ((TextView) screen.findViewById(R.id.title_text)).getText().toString());
			// the layout and, over its foot, the bottom ad
			assertEquals(2, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
		}
	}
}
