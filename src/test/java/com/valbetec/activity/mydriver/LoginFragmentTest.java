package com.valbetec.activity.mydriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.valbetec.activity.Account;
import com.valbetec.activity.Phone;
import com.valbetec.activity.R;
import com.valbetec.activity.util.ConfigPrefs;
import com.valbetec.activity.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
	private MyDriverActivity activity;

	@Before
	public void openTheTab() {
		Phone.runSeekService();
		activity = Robolectric.buildActivity(MyDriverActivity.class).setup().get();
	}

	@Test
	public void logsInAndShowsTheOrderList() throws Exception {
		Account.register("13904000021", "secret1");
		Phone.logIn(activity, "13904000021", "secret1");

		assertEquals(Account.login("13904000021", "secret1").getInt("userid"), activity.app.userId);
		assertEquals(1, activity.app.cityId);
		assertEquals("secret1", ConfigPrefs.getString(activity, Utils.md5("cellphonepsw")));
		assertTrue(activity.findViewById(R.id.order_drivers_listview_fragdriver).isShown());
		assertFalse(activity.findViewById(R.id.btn_login).isShown());
	}

	@Test
	public void leavingTheTabReleasesItsReceiver() {
		ActivityController<MyDriverActivity> tab = Robolectric.buildActivity(MyDriverActivity.class).setup();
		tab.pause().stop().destroy();
		assertTrue(shadowOf(activity.getApplication()).getReceiversForIntent(new Intent("action_showlogin")).isEmpty());
	}

	@Test
	public void checksTheFormAndShowsTheServersAnswer() throws Exception {
		assertEquals(activity.getString(R.string.phone_cannot_empty), Phone.logIn(activity, "", ""));
		assertEquals(activity.getString(R.string.phone_form_error), Phone.logIn(activity, "1390400", ""));
		assertEquals(activity.getString(R.string.password_cannot_empty), Phone.logIn(activity, "13904000022", ""));
		assertEquals(activity.getString(R.string.password_form_error), Phone.logIn(activity, "13904000022", "short"));
		Account.register("13904000022", "secret1");
		assertEquals("Wrong password", Phone.logIn(activity, "13904000022", "secret2"));
		assertEquals(-1, activity.app.userId);
		assertTrue(activity.findViewById(R.id.btn_login).isShown());
	}
}
