package com.valbetec.activity.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.valbetec.activity.Network;
import com.valbetec.activity.R;
import com.valbetec.activity.ad.AdvertiseActivity;
import com.valbetec.activity.app.DriverSeekApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CompanyActivityTest {

	/** the rows the list shows between its header and its "load more" footer: company names, or "ad" */
	private static String rows(CompanyActivity activity) {
		ListAdapter adapter = activity.listView.getAdapter();
		StringBuilder names = new StringBuilder();
		for (int i = 1; i < adapter.getCount() - 1; i++) {
			View row = adapter.getView(i, null, activity.listView);
			boolean company = row.findViewById(R.id.ln_mid_part).getVisibility() == View.VISIBLE;
			names.append(company ? ((TextView) row.findViewById(R.id.tv_company_name_list)).getText() : "ad").append('|');
		}
		return names.toString();
	}

	private static void click(CompanyActivity activity, int position) {
		activity.listView.performItemClick(activity.listView.getAdapter().getView(position, null, activity.listView), position, position);
	}

	@Test
	public void listsPagesRefreshesOpensRowsAndReloadsOnItsFlag() throws Exception {
		DriverSeekApplication app = (DriverSeekApplication) RuntimeEnvironment.getApplication();
		app.cityId = 1;
		ActivityController<CompanyActivity> controller = Robolectric.buildActivity(CompanyActivity.class).setup();
		CompanyActivity activity = controller.get();
		Network.settle();
		String firstPage = rows(activity);
		assertTrue(firstPage, firstPage.startsWith("Safe Home Driving|Golden Key Drivers|") && firstPage.endsWith("|Star Chauffeur|ad|ad|"));

		// "load more" brings the second page (2 companies): fewer than 10 ends it
		View loadMore = ((ViewGroup) activity.listView.getAdapter().getView(activity.listView.getAdapter().getCount() - 1, null, activity.listView)).getChildAt(0);
		loadMore.performClick();
		Network.settle();
		String twoPages = rows(activity);
		assertTrue(twoPages, twoPages.endsWith("|Star Chauffeur|ad|Ocean Breeze Driving|Bridge Drivers|ad|"));
		assertEquals(View.GONE, loadMore.getVisibility());

		// pulling down refreshes: nothing new on top, nothing twice
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP })
			activity.listView.onTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 10 : 200, 0));
		Network.settle();
		assertEquals(twoPages, rows(activity));

		click(activity, 2);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(CompanyDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(2, detail.getIntExtra(CompanyDetailActivity.INTENT_KEY_COMP_ID, -1));
		click(activity, 11);
		Intent ad = shadowOf(activity).getNextStartedActivity();
		assertEquals(AdvertiseActivity.class.getName(), ad.getComponent().getClassName());
		assertEquals(4, ad.getIntExtra("key_intent_type", 0));

		// the refresh flag raised: back on the screen, the list loads anew
		app.flags[4] = true;
		controller.pause().resume();
		assertEquals(View.VISIBLE, activity.progressLayout.getVisibility());
		Network.settle();
		assertEquals(firstPage, rows(activity));
		assertEquals(View.GONE, activity.progressLayout.getVisibility());
	}
}
