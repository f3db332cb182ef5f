package com.valbetec.activity.mydriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.valbetec.activity.Account;
import com.valbetec.activity.Network;
import com.valbetec.activity.PhoneProvider;
import com.valbetec.activity.Phone;
import com.valbetec.activity.R;
import com.valbetec.activity.ad.AdvertiseActivity;
import com.valbetec.activity.company.CompanyDetailActivity;
import com.valbetec.activity.driver.DriverDetailActivity;
import com.valbetec.activity.more.MoreActivity;
import com.valbetec.activity.ordercache.OrderCacheHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

	/** The phone's call log: the calls placed in the test, newest first. */
	public static class Calls extends PhoneProvider {
		static final List<Object[]> rows = new ArrayList<Object[]>();

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { "number", "type", "duration", "date" });
			for (Object[] row : rows)
				cursor.addRow(row);
			return cursor;
		}
	}

	private ActivityController<MyDriverActivity> logIn(String phone) throws Exception {
		Calls.rows.clear();
		Robolectric.setupContentProvider(Calls.class, CallLog.AUTHORITY);
		Phone.runSeekService();
		Account.register(phone, "secret1");
		ActivityController<MyDriverActivity> tab = Robolectric.buildActivity(MyDriverActivity.class).setup();
		Phone.logIn(tab.get(), phone, "secret1");
		return tab;
	}

	private static Activity open(Class<? extends Activity> page, String key, int id) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra(key, id);
		Activity activity = Robolectric.buildActivity(page, intent).setup().get();
		Network.settle();
		return activity;
	}

	/** Taps the page's call button; the phone dials the number and the call ends (the outgoing-call broadcast, then the call log's new row). */
	private static void call(Activity page, int button) throws InterruptedException {
		page.findViewById(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		String number = shadowOf(page).getNextStartedActivity().getData().getSchemeSpecificPart();
		RuntimeEnvironment.getApplication().sendOrderedBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL), null, null, null,
				Activity.RESULT_OK, number, null);
		shadowOf(Looper.getMainLooper()).idle();
		Calls.rows.add(0, new Object[] { number, CallLog.Calls.OUTGOING_TYPE, 95, System.currentTimeMillis() });
		RuntimeEnvironment.getApplication().getContentResolver().notifyChange(CallLog.Calls.CONTENT_URI, null);
		Network.settle();
	}

	private static void callDriver5() throws InterruptedException {
		call(open(DriverDetailActivity.class, "driver_id", 5), R.id.layout_call_driver);
	}

	private static void callCompany5() throws InterruptedException {
		call(open(CompanyDetailActivity.class, CompanyDetailActivity.INTENT_KEY_COMP_ID, 5), R.id.call_layout);
	}

	/** The user comes back to the My driver tab, whose list loads again. */
	private OrderListFragment back(ActivityController<MyDriverActivity> tab) throws InterruptedException {
		tab.pause().resume();
		Network.settle();
		return tab.get().orderFragment;
	}

	private static View row(OrderListFragment list, int position) {
		return list.listView.getAdapter().getView(position + 1, null, list.listView);
	}

	private static String name(OrderListFragment list, int position) {
		return ((TextView) row(list, position).findViewById(R.id.tvName)).getText().toString();
	}

	@Test
	public void aCallToADriverBecomesAnOrder() throws Exception {
		ActivityController<MyDriverActivity> tab = logIn("13909000001");
		assertEquals(View.VISIBLE, tab.get().findViewById(R.id.txt_hint_fragdriver_driver_empty).getVisibility());
		callDriver5();
		OrderListFragment list = back(tab);
		assertEquals("Yang Ming", name(list, 0));
		assertTrue(OrderCacheHelper.getInstance(tab.get()).getOrderList().isEmpty());
		tab.get().showOrderList();
		assertEquals("Yang Ming", name(back(tab), 0));
	}

	@Test
	public void theListShowsDriverAndCompanyOrdersAndOpensThem() throws Exception {
		ActivityController<MyDriverActivity> tab = logIn("13909000002");
		callDriver5();
		callCompany5();
		OrderListFragment list = back(tab);
		assertEquals(3, list.listView.getAdapter().getCount() - 2);
		assertEquals("Island Designated Drivers", name(list, 0));
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tvTel).getVisibility());
		assertEquals("Yang Ming", name(list, 1));
		assertEquals(View.GONE, row(list, 1).findViewById(R.id.tvTel).getVisibility());

		list.onItemClick(list.listView, row(list, 1), 2, 2);
		Intent detail = shadowOf(tab.get()).getNextStartedActivity();
		assertEquals(DriverDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(5, detail.getIntExtra("driver_id", 0));
		list.onItemClick(list.listView, row(list, 2), 3, 3);
		assertEquals(AdvertiseActivity.class.getName(), shadowOf(tab.get()).getNextStartedActivity().getComponent().getClassName());
		row(list, 0).findViewById(R.id.ivEdit).performClick();
		assertEquals(OrderComtActivity.class.getName(), shadowOf(tab.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());

		list.onLoadMore();
		Network.settle();
		assertEquals(3, list.listView.getAdapter().getCount() - 2);
	}

	@Test
	public void ratingAnOrderUpdatesItsRowAndTheDriversComments() throws Exception {
		ActivityController<MyDriverActivity> tab = logIn("13909000003");
		callDriver5();
		callCompany5();
		OrderListFragment list = back(tab);
		row(list, 1).findViewById(R.id.ivEdit).performClick();
		Intent rate = shadowOf(tab.get()).getNextStartedActivityForResult().intent;
		OrderComtActivity activity = Robolectric.buildActivity(OrderComtActivity.class, rate).setup().get();
		assertEquals(activity.getString(R.string.comment_must_input), Phone.tap(activity, R.id.btn_common));
		((RadioButton) activity.findViewById(R.id.rb_good)).setChecked(true);
		Phone.type(activity, R.id.etbox_comt, "Drove carefully");
		Phone.tap(activity, R.id.btn_common);
		assertTrue(activity.isFinishing());

		shadowOf(tab.get()).receiveResult(rate, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
		assertEquals("Island Designated Drivers", name(list, 0));
		row(list, 1).findViewById(R.id.ivEdit).performClick();
		rate = shadowOf(tab.get()).getNextStartedActivityForResult().intent;
		activity = Robolectric.buildActivity(OrderComtActivity.class, rate).setup().get();
		Network.settle();
		assertEquals(activity.getString(R.string.finished_order), ((TextView) activity.findViewById(R.id.tv_state)).getText().toString());
		assertEquals("Drove carefully", ((TextView) activity.findViewById(R.id.etbox_comt)).getText().toString());
		assertTrue(((RadioButton) activity.findViewById(R.id.rb_good)).isChecked());

		Activity driver = open(DriverDetailActivity.class, "driver_id", 5);
		driver.findViewById(R.id.cmd_tab_feedback).performClick();
		Network.settle();
		assertEquals("1", ((TextView) driver.findViewById(R.id.best_count)).getText().toString());
	}

	@Test
	public void anOrderThatCannotBeSentIsKeptAndSentAtTheNextLogin() throws Exception {
		ActivityController<MyDriverActivity> tab = logIn("13909000004");
		Network.unreachable("mbtaddorder.do", () -> callDriver5());
		assertEquals(1, OrderCacheHelper.getInstance(tab.get()).getOrderList().size());
		assertEquals(View.VISIBLE, back(tab).getView().findViewById(R.id.txt_hint_fragdriver_driver_empty).getVisibility());

		tab.pause();
		Phone.tap(Robolectric.buildActivity(MoreActivity.class).setup().get(), R.id.logoutButton);
		tab.resume();
		Phone.logIn(tab.get(), "13909000004", "secret1");
		assertTrue(OrderCacheHelper.getInstance(tab.get()).getOrderList().isEmpty());
		assertEquals("Yang Ming", name(back(tab), 0));
	}
}
