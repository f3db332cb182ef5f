package com.valbetec.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.valbetec.activity.app.HomeTabActivity;
import com.valbetec.activity.util.ConfigPrefs;
import com.valbetec.activity.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FlashLoginTest {

	/** Starts the app of a registered user whose phone saved these credentials, as far as the home screen. */
	private FlashActivity start(String phone, String password) throws Exception {
		Application application = RuntimeEnvironment.getApplication();
		ConfigPrefs.resetInt(application, Utils.md5("newUser"));
		ConfigPrefs.putString(application, Utils.md5("registered"), Utils.md5("1"));
		ConfigPrefs.putString(application, Utils.md5("cellphonenum"), phone);
		ConfigPrefs.putString(application, Utils.md5("cellphonepsw"), password);
		Phone.runSeekService();
		FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
		Network.settle();
		Intent next = shadowOf(flash).getNextStartedActivity();
		assertEquals(HomeTabActivity.class.getName(), next.getComponent().getClassName());
		return flash;
	}

	@Test
	public void logsInWithTheSavedCredentialsThenOpensHome() throws Exception {
		Account.register("13904000051", "secret1");
		FlashActivity flash = start("13904000051", "secret1");
		assertEquals(Account.login("13904000051", "secret1").getInt("userid"), flash.app.userId);
		assertEquals(1, flash.app.cityId);
	}

	@Test
	public void showsTheServersAnswerToAnOldPasswordAndOpensHome() throws Exception {
		Account.register("13904000052", "secret1");
		FlashActivity flash = start("13904000052", "oldpass1");
		assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
		assertEquals(-1, flash.app.userId);
	}
}
