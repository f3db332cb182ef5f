package com.valbetec.activity.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.valbetec.activity.Network;
import com.valbetec.activity.R;
import com.valbetec.activity.company.CompanyDetailActivity;
import com.valbetec.activity.view.DragImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DriverDetailActivityTest {

	private DriverDetailActivity open(int driverId) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DriverDetailActivity.class).putExtra("driver_id", driverId);
		DriverDetailActivity activity = Robolectric.buildActivity(DriverDetailActivity.class, intent).setup().get();
		Network.settle();
		return activity;
	}

	private static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** the web view's part once the page has loaded */
	private static WebView loadedRulePage(DriverDetailActivity activity) {
		WebView web = activity.findViewById(R.id.additional_rule);
		shadowOf(web).getWebViewClient().onPageFinished(web, "");
		return web;
	}

	@Test
	public void showsTheDriversProfileRulePageAndPriceTable() throws Exception {
		DriverDetailActivity activity = open(1);
		assertEquals("Su Kai", text(activity, R.id.txt_drivername));
		assertEquals("Distance: 5.6km", text(activity, R.id.txt_driver_distance));
		assertEquals("Hometown: Zhejiang", text(activity, R.id.txt_driver_hometown));
		assertEquals("Start price: 39 yuan", text(activity, R.id.txt_driver_star));
		assertEquals("Experience: 22 years", text(activity, R.id.txt_driver_experience));
		assertEquals("Company: Egret Chauffeurs", text(activity, R.id.txt_driver_company));
		assertEquals("License: FJ******", text(activity, R.id.txt_driver_license));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_vip_icon).getVisibility());
		assertTrue(((LinearLayout) activity.findViewById(R.id.linearlayout_rank)).getChildCount() > 0);

		WebView web = loadedRulePage(activity);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("every <span class=\"v\" id=\"value\">-</span> km"));
		assertEquals("javascript:initialVaules(5,20,30,30,20,20,22)", shadowOf(web).getLastLoadedUrl());

		assertEquals("Start price (within 10 km)", text(activity, R.id.driver_detail_price_title));
		TableLayout table = activity.findViewById(R.id.rule_table);
		assertEquals(4, table.getChildCount());
		assertEquals("22:00-24:00", text(table.getChildAt(2), R.id.charge_time));
		assertEquals("59 yuan", text(table.getChildAt(2), R.id.charge_price));
	}

	@Test
	public void showsACompanyRule() throws Exception {
		DriverDetailActivity activity = open(11);
		WebView web = loadedRulePage(activity);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.startsWith("Golden Key driving rules\nStart price"));
		assertNull(shadowOf(web).getLastLoadedUrl());
		assertEquals("Start price (within 8 km)", text(activity, R.id.driver_detail_price_title));
	}

	private DriverDetailActivity openComments(int driverId) throws InterruptedException {
		DriverDetailActivity activity = open(driverId);
		activity.findViewById(R.id.cmd_tab_feedback).performClick();
		Network.settle();
		return activity;
	}

	@Test
	public void theTabButtonShowsTheCommentsByKind() throws Exception {
		DriverDetailActivity activity = openComments(3);
		assertEquals(activity.getString(R.string.tab_driver_comments), text(activity, R.id.txt_tab_title));
		assertEquals("5", text(activity, R.id.all_count));
		assertEquals("2", text(activity, R.id.best_count));
		assertEquals("1", text(activity, R.id.normal_count));
		assertEquals("2", text(activity, R.id.bad_count));

		activity.findViewById(R.id.bad_tab).performClick();
		ViewPager pager = activity.findViewById(R.id.comment_pager);
		assertEquals(3, pager.getCurrentItem());
		ListView list = ((BaseFragmentCmtList) ((FragmentPagerAdapter) pager.getAdapter()).getItem(3)).listView;
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Waited forty minutes.", text(row, R.id.company_details_comts_content));
		assertEquals("132******98", text(row, R.id.company_details_comts_phone_num));
	}

	@Test
	public void aDriverWithoutCommentsSaysSo() throws Exception {
		DriverDetailActivity activity = openComments(1);
		assertEquals(activity.getString(R.string.empty_tip), ShadowToast.getTextOfLatestToast());
		assertEquals("0", text(activity, R.id.all_count));
	}

	@Test
	public void theHeadPictureOpensFullWidthAndClosesWhenDraggedAway() throws Exception {
		DriverDetailActivity detail = open(2);
		detail.findViewById(R.id.img_driver_head).performClick();
		Intent intent = shadowOf(detail).getNextStartedActivity();
		assertEquals("upload/head/2.png", intent.getStringExtra("intentkey_headimg"));

		DriverHeadImageActivity activity = Robolectric.buildActivity(DriverHeadImageActivity.class, intent).setup().get();
		DragImageView image = activity.findViewById(R.id.activity_viewimage_dragImageView);
		assertEquals(activity.screenWidth, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		drag(image, 30);
		assertFalse(activity.isFinishing());
		drag(image, activity.screenHeight / 2);
		assertTrue(activity.isFinishing());
	}

	private static void drag(View view, int dy) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100 + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100 + dy, 0));
	}

	@Test
	public void callsTheDriverOpensTheCompanyAndShares() throws Exception {
		DriverDetailActivity activity = open(2);
		activity.findViewById(R.id.layout_call_driver).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13465799330", dial.getDataString());

		activity.findViewById(R.id.btn_comp_detail).performClick();
		Intent company = shadowOf(activity).getNextStartedActivity();
		assertEquals(CompanyDetailActivity.class.getName(), company.getComponent().getClassName());
		assertEquals(1, company.getIntExtra(CompanyDetailActivity.INTENT_KEY_COMP_ID, -1));

		activity.findViewById(R.id.second_btn).performClick();
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(SharingActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(1, share.getIntExtra("sharingkind", 0));
		assertEquals("Zhang Dong", share.getStringExtra("name"));
	}

	@Test
	public void tapsBeforeTheDriverHasLoadedOpenNothing() throws Exception {
		Network.unreachable("mbtCharges.do", () -> {
			DriverDetailActivity activity = open(2);
			for (int id : new int[] { R.id.second_btn, R.id.layout_call_driver, R.id.img_driver_head, R.id.btn_comp_detail })
				activity.findViewById(id).performClick();
			assertNull(shadowOf(activity).getNextStartedActivity());
		});
	}

	@Test
	public void restoredCommentsAreTheirOwnDriversAfterAnotherDriversComments() throws Exception {
		ActivityController<DriverDetailActivity> first = Robolectric.buildActivity(DriverDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), DriverDetailActivity.class).putExtra("driver_id", 3)).setup();
		Network.settle();
		first.get().findViewById(R.id.cmd_tab_feedback).performClick();
		Network.settle();
		openComments(1);
		first.recreate();
		Network.settle();
		assertEquals("5", text(first.get(), R.id.all_count));
		assertEquals("2", text(first.get(), R.id.bad_count));
	}

	@Test
	public void commentsMadeAgainShowTheirPagesAndAreNotCountedTwice() throws Exception {
		DriverDetailActivity activity = openComments(3);
		FragmentManager fm = activity.getSupportFragmentManager();
		Fragment comments = fm.getFragments().get(1);
		fm.beginTransaction().detach(comments).commit();
		fm.executePendingTransactions();
		fm.beginTransaction().attach(comments).commit();
		fm.executePendingTransactions();
		Network.settle();
		assertEquals("5", text(activity, R.id.all_count));
		assertEquals("2", text(activity, R.id.best_count));
		assertEquals("1", text(activity, R.id.normal_count));
		assertEquals("2", text(activity, R.id.bad_count));
		ViewPager pager = activity.findViewById(R.id.comment_pager);
		List<Integer> shown = new ArrayList<Integer>();
		for (int i = 0; i < pager.getChildCount(); i++)
			shown.add(((ListView) pager.getChildAt(i).findViewById(R.id.comts_list)).getAdapter().getCount());
		assertTrue(shown.contains(5));
	}

	@Test
	public void aDriverWithoutPhoneOrCompany() throws Exception {
		DriverDetailActivity activity = open(34);
		assertEquals(activity.getString(R.string.hint_no_company), ((TextView) activity.findViewById(R.id.btn_comp_detail)).getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.txt_driver_company).getVisibility());
		activity.findViewById(R.id.btn_comp_detail).performClick();
		activity.findViewById(R.id.layout_call_driver).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.error_no_phone_number), ShadowToast.getTextOfLatestToast());
	}
}
