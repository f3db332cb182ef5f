package com.valbetec.activity.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valbetec.activity.Account;
import com.valbetec.activity.Phone;
import com.valbetec.activity.R;
import com.valbetec.activity.mydriver.MyDriverActivity;
import com.valbetec.activity.util.ConfigPrefs;
import com.valbetec.activity.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

	private String sendFeedback() throws InterruptedException {
		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		Phone.type(feedback, R.id.feedbackEditText, "Logout test");
		return Phone.tap(feedback, R.id.submitButton);
	}

	@Test
	public void logsOutBackToTheLogin() throws Exception {
		Phone.runSeekService();
		Account.register("13904000041", "secret1");
		ActivityController<MyDriverActivity> tab = Robolectric.buildActivity(MyDriverActivity.class).setup();
		Phone.logIn(tab.get(), "13904000041", "secret1");
		tab.pause();

		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		assertTrue(more.findViewById(R.id.logoutButton).isShown());
		assertEquals(more.getString(R.string.list_update_success), sendFeedback());
		Phone.tap(more, R.id.logoutButton);

		assertNull(ConfigPrefs.getString(more, Utils.md5("registered")));
		assertNull(ConfigPrefs.getString(more, Utils.md5("cellphonepsw")));
		assertFalse(more.findViewById(R.id.logoutButton).isShown());
		assertTrue(tab.get().findViewById(R.id.btn_login).isShown());
		assertEquals(more.getString(R.string.please_login), sendFeedback());
	}
}
