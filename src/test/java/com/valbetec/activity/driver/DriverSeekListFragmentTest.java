package com.valbetec.activity.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valbetec.activity.Network;
import com.valbetec.activity.R;
import com.valbetec.activity.ad.AdvertiseActivity;
import com.valbetec.activity.entities.TopAndIntervalAdEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAdapterView;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DriverSeekListFragmentTest {
	private static final List<String> NEAREST_TEN = List.of("Lin Ming", "Cai Gang", "Yang Ming", "Huang Long",
			"Cai Ming", "Wu Jun", "Zhang Tao", "Zeng Jian", "Li Lei", "Cai Ming");

	private ActivityController<DriverActivity> controller;
	private DriverActivity activity;

	/** The driver tab in Xiamen, switched from the map to the list by the title's second button. */
	private DriverListPageFragment openList() throws InterruptedException {
		controller = Robolectric.buildActivity(DriverActivity.class).setup();
		activity = controller.get();
		activity.app.cityId = 1;
		activity.findViewById(R.id.second_btn).performClick();
		Network.settle();
		return page(0);
	}

	private DriverSeekListFragment listFragment() {
		return (DriverSeekListFragment) activity.getSupportFragmentManager().getFragments().get(1);
	}

	private DriverListPageFragment page(int index) {
		return (DriverListPageFragment) ((FragmentPagerAdapter) listFragment().pager.getAdapter()).getItem(index);
	}

	private static ShadowAdapterView<?> shadowList(AdapterView<?> list) {
		ShadowAdapterView<?> shadow = Shadow.extract(list);
		shadow.populateItems();
		return shadow;
	}

	/** The rows of a page's list as shown: the driver's name, or "ad". */
	private static List<String> rows(DriverListPageFragment page) {
		shadowList(page.driverList);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < page.driverList.getChildCount(); i++) {
			View row = page.driverList.getChildAt(i);
			if (row.findViewById(R.id.ivAd) == null)
				continue;
			rows.add(row.findViewById(R.id.ivAd).getVisibility() == View.VISIBLE ? "ad"
					: ((TextView) row.findViewById(R.id.tvDriverName)).getText().toString());
		}
		return rows;
	}

	private static List<String> drivers(DriverListPageFragment page) {
		List<String> drivers = rows(page);
		drivers.removeIf("ad"::equals);
		return drivers;
	}

	private static String toastText() {
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content)).getText().toString();
	}

	private static void pullDown(View list) {
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 50, 300, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 50, 300, 0));
	}

	private static void tapLoadMore(DriverListPageFragment page) throws InterruptedException {
		shadowList(page.driverList);
		((ViewGroup) page.driverList.getChildAt(page.driverList.getChildCount() - 1)).getChildAt(0).performClick();
		Network.settle();
	}

	@Test
	public void radioButtonsAndPagerFollowEachOtherOverTheFourOrders() throws Exception {
		DriverListPageFragment distance = openList();
		DriverSeekListFragment list = listFragment();
		assertEquals(4, list.pager.getAdapter().getCount());
		assertEquals("Lin Ming", drivers(distance).get(0));
		assertEquals("Cai Gang", drivers(page(1)).get(0));

		activity.findViewById(R.id.rdo_filter_vip).performClick();
		Network.settle();
		assertEquals(2, list.pager.getCurrentItem());
		assertEquals("Wu Jun", drivers(page(2)).get(0));

		list.pager.setCurrentItem(3);
		Network.settle();
		assertTrue(((RadioButton) activity.findViewById(R.id.rdo_filter_recent)).isChecked());
		assertEquals("Yang Ming", drivers(page(3)).get(0));
	}

	@Test
	public void listsTenAPageRefreshesAndLoadsMoreUntilNoResult() throws Exception {
		DriverListPageFragment page = openList();
		assertEquals(NEAREST_TEN, drivers(page));

		pullDown(page.driverList);
		Network.settle();
		assertEquals(activity.getString(R.string.nonewdriver), toastText());
		assertEquals(NEAREST_TEN, drivers(page));

		tapLoadMore(page);
		assertEquals(20, drivers(page).size());
		assertEquals("Chen Xin", drivers(page).get(10));
		tapLoadMore(page);
		assertEquals(23, drivers(page).size());
		tapLoadMore(page);
		assertEquals(activity.getString(R.string.noresult), toastText());
		assertEquals(23, drivers(page).size());
	}

	@Test
	public void vipStripShowsTheCitysVipDriversAndOpensOne() throws Exception {
		DriverListPageFragment page = openList();
		ShadowAdapterView<?> strip = shadowList(page.vipList);
		assertEquals(5, page.vipList.getAdapter().getCount());
		assertEquals("On time, every time",
				((TextView) page.vipList.getChildAt(0).findViewById(R.id.driver_gra)).getText().toString());

		strip.performItemClick(0);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(DriverDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(16, detail.getIntExtra("driver_id", -1));
	}

	@Test
	public void adsShowEveryTenRowsAndARowOpensItsAdOrDriver() throws Exception {
		DriverListPageFragment page = openList();
		assertEquals("ad", rows(page).get(10));

		ShadowAdapterView<?> list = shadowList(page.driverList);
		list.performItemClick(11);
		Intent ad = shadowOf(activity).getNextStartedActivity();
		assertEquals(AdvertiseActivity.class.getName(), ad.getComponent().getClassName());
		assertEquals(4, ad.getIntExtra("key_intent_type", -1));
		assertEquals("Night market seafood", ((TopAndIntervalAdEntity) ad.getSerializableExtra("key_intent_ad")).getAdname());

		list.performItemClick(1);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(DriverDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(4, detail.getIntExtra("driver_id", -1));
	}

	@Test
	public void driversStillShowWhenTheAdServerCannotBeReached() throws Exception {
		Network.unreachable("mbtgetAd.do", () -> assertEquals(NEAREST_TEN, rows(openList())));
	}

	@Test
	public void aPageReloadsWhenItsRefreshFlagIsRaised() throws Exception {
		openList();
		activity.app.cityId = 2;
		activity.app.flags[0] = true;
		controller.pause().resume();
		Network.settle();

		assertFalse(activity.app.flags[0]);
		assertEquals(List.of("Wu Rui", "Wang Feng", "Ke Jian", "Guo Lei", "ad"), rows(page(0)));
		assertEquals("Cai Gang", drivers(page(1)).get(0));
	}

	@Test
	public void aReloadAfterTheLastPageLoadsMoreAgain() throws Exception {
		DriverListPageFragment page = openList();
		tapLoadMore(page);
		tapLoadMore(page);
		tapLoadMore(page);
		activity.app.flags[0] = true;
		controller.pause().resume();
		Network.settle();
		tapLoadMore(page);
		assertEquals(20, drivers(page).size());
	}
}
