package com.valbetec.activity.company;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.valbetec.activity.Network;
import com.valbetec.activity.R;
import com.valbetec.activity.driver.SharingActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CompanyDetailActivityTest {

	private static Intent intent(int companyId) {
		return new Intent(RuntimeEnvironment.getApplication(), CompanyDetailActivity.class)
				.putExtra(CompanyDetailActivity.INTENT_KEY_COMP_ID, companyId);
	}

	private CompanyDetailActivity open(int companyId) throws InterruptedException {
		CompanyDetailActivity activity = Robolectric.buildActivity(CompanyDetailActivity.class, intent(companyId)).setup().get();
		Network.settle();
		return activity;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	@Test
	public void showsChargesAndCommentsCallsAndShares() throws Exception {
		CompanyDetailActivity activity = open(2);
		View screen = activity.getWindow().getDecorView();
		assertEquals("Golden Key Drivers", text(screen, R.id.company_name));
		assertTrue(text(screen, R.id.company).startsWith("Golden Key Drivers has driven people"));
		assertEquals("Start price covers 8 km", text(screen, R.id.rule_interval));
		TableLayout prices = (TableLayout) activity.findViewById(R.id.rules_table);
		assertEquals(4, prices.getChildCount());
		assertEquals("22:00-24:00 59 yuan", text(prices.getChildAt(2), R.id.row_range) + " " + text(prices.getChildAt(2), R.id.row_price));
		String rule = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
		assertTrue(rule, rule.startsWith("Golden&nbsp;Key&nbsp;driving&nbsp;rules<br>Start&nbsp;price"));

		// comments: four pages (all, good, middle, bad)
		activity.findViewById(R.id.title_toptype).performClick();
		Network.settle();
		assertEquals("6 3 1 2", text(screen, R.id.all_count) + " " + text(screen, R.id.best_count) + " "
				+ text(screen, R.id.normal_count) + " " + text(screen, R.id.bad_count));
		activity.findViewById(R.id.tab_bad).performClick();
		Network.settle();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		assertEquals(3, pager.getCurrentItem());
		int shown = 0;
		for (int i = 0; i < pager.getChildCount(); i++)
			shown += ((ListView) pager.getChildAt(i).findViewById(R.id.list_comt)).getCount();
		assertEquals(6 + 3 + 1 + 2, shown);

		activity.findViewById(R.id.call_layout).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:0592-9486738", dial.getData().toString());

		activity.findViewById(R.id.second_btn).performClick();
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(SharingActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(2, share.getIntExtra("sharingkind", 0));
		assertEquals("Golden Key Drivers", share.getStringExtra("name"));
	}

	@Test
	public void showsTheRulePageWithItsValuesAndTellsWhenNoComments() throws Exception {
		CompanyDetailActivity activity = open(8);
		WebView web = (WebView) activity.findViewById(R.id.webview);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("every <span class=\"v\" id=\"value\">-</span> km"));
		// the page has loaded (the WebView's part): the client puts the rule's values in
		shadowOf(web).getWebViewClient().onPageFinished(web, "");
		assertEquals("javascript:initialVaules(5,20,30,30,20,20,22)", shadowOf(web).getLastLoadedUrl());
		assertEquals("Start price covers 10 km", text(activity.getWindow().getDecorView(), R.id.rule_interval));

		activity.findViewById(R.id.title_toptype).performClick();
		Network.settle();
		assertEquals(activity.getString(R.string.error_msg_response), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void takesTapsBeforeTheDetailsArrive() throws Exception {
		CompanyDetailActivity[] opened = new CompanyDetailActivity[1];
		Network.unreachable("mbtCompanyList.do", () -> {
			CompanyDetailActivity activity = Robolectric.buildActivity(CompanyDetailActivity.class, intent(2)).setup().get();
			activity.findViewById(R.id.call_layout).performClick();
			activity.findViewById(R.id.second_btn).performClick();
			assertNull(shadowOf(activity).getNextStartedActivity());
			activity.findViewById(R.id.title_toptype).performClick();
			opened[0] = activity;
		});
		Network.settle();
		View screen = opened[0].getWindow().getDecorView();
		assertEquals("6 3 1 2", text(screen, R.id.all_count) + " " + text(screen, R.id.best_count) + " "
				+ text(screen, R.id.normal_count) + " " + text(screen, R.id.bad_count));
	}

	/** Runs the job while the app's answers are held back, as on a slow network, then lets the n of them in. */
	private static void answersHeldWhile(int n, Network.Job job) throws Exception {
		List<Runnable> held = new CopyOnWriteArrayList<Runnable>();
		RequestQueue queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()), 1, new ExecutorDelivery(held::add));
		queue.start();
		Network.through(queue, job);
		for (int i = 0; i < 50 && held.size() < n; i++)
			Thread.sleep(100);
		queue.stop();
		assertEquals(n, held.size());
		for (Runnable answer : held)
			answer.run();
	}

	@Test
	public void leavingBeforeTheAnswersArriveIsQuiet() throws Exception {
		answersHeldWhile(1, () -> Robolectric.buildActivity(CompanyDetailActivity.class, intent(2)).setup().pause().stop().destroy());

		// a company with no comments: the comment tab is opened, then the screen left
		ActivityController<CompanyDetailActivity> controller = Robolectric.buildActivity(CompanyDetailActivity.class, intent(8)).setup();
		Network.settle();
		answersHeldWhile(1, () -> {
			controller.get().findViewById(R.id.title_toptype).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			controller.pause().stop().destroy();
		});
	}
}
