package com.valbetec.activity.promotion;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valbetec.activity.Account;
import com.valbetec.activity.Network;
import com.valbetec.activity.Phone;
import com.valbetec.activity.R;
import com.valbetec.activity.app.DriverSeekApplication;
import com.valbetec.activity.mydriver.MyDriverActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TDJMessageActivityTest {

	private static TDJMessageActivity open() throws InterruptedException {
		TDJMessageActivity activity = Robolectric.buildActivity(TDJMessageActivity.class).setup().get();
		Network.settle();
		return activity;
	}

	@Test
	public void showsTheUsersMessagesNewestFirst() throws Exception {
		Phone.runSeekService();
		Account.register("13913000001", "secret13");
		Phone.logIn(Robolectric.buildActivity(MyDriverActivity.class).setup().get(), "13913000001", "secret13");
		TDJMessageActivity activity = open();
		assertEquals(activity.getString(R.string.info), ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
		ListView list = (ListView) activity.findViewById(R.id.promote_msg_list);
		assertEquals(3, list.getAdapter().getCount());
		View first = list.getChildAt(0);
		assertEquals("New in Fuzhou", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
		assertEquals("DriverSeek now lists drivers and companies in Fuzhou.",
				((TextView) first.findViewById(R.id.tvMesgContent)).getText().toString());
		assertEquals("Welcome to DriverSeek", ((TextView) list.getChildAt(2).findViewById(R.id.tvName)).getText().toString());
	}

	@Test
	public void asksToLogInAndSaysWhenThereAreNoMessages() throws Exception {
		TDJMessageActivity activity = open();
		assertEquals(activity.getString(R.string.error_mobile_user_id), ShadowToast.getTextOfLatestToast());

		// a user the server does not know has no messages
		((DriverSeekApplication) RuntimeEnvironment.getApplication()).userId = 1391399;
		activity = open();
		assertEquals(activity.getString(R.string.no_tdj_message), ShadowToast.getTextOfLatestToast());
		assertEquals(null, ((ListView) activity.findViewById(R.id.promote_msg_list)).getAdapter());
	}
}
