package com.valbetec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.valbetec.activity.mydriver.MyDriverActivity;
import com.valbetec.activity.util.ConfigPrefs;
import com.valbetec.activity.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
	private RegisterActivity activity;

	private String sendCode(String phone) throws InterruptedException {
		activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		Phone.type(activity, R.id.phone_edit_lg, phone);
		return Phone.tap(activity, R.id.send_verification_code_button);
	}

	@Test
	public void registersFromTheLoginScreensLink() throws Exception {
		ActivityController<MyDriverActivity> tab = Robolectric.buildActivity(MyDriverActivity.class).setup();
		tab.get().findViewById(R.id.tv_register).performClick();
		activity = Robolectric.buildActivity(RegisterActivity.class, shadowOf(tab.get()).getNextStartedActivity()).setup().get();
		tab.pause();
		Phone.type(activity, R.id.phone_edit_lg, "13904000001");
		assertEquals("The code has been sent by SMS", Phone.tap(activity, R.id.send_verification_code_button));
		Phone.type(activity, R.id.verification_code_edit, Account.code("13904000001"));
		Phone.type(activity, R.id.password_edit, "secret1");
		Phone.type(activity, R.id.confirm_password, "secret1");
		Phone.tap(activity, R.id.register_button);

		assertEquals(activity.app.userId, Account.login("13904000001", "secret1").getInt("userid"));
		assertEquals("13904000001", ConfigPrefs.getString(activity, Utils.md5("cellphonenum")));
		assertEquals("secret1", ConfigPrefs.getString(activity, Utils.md5("cellphonepsw")));
		assertTrue(activity.isFinishing());
		assertTrue(tab.get().findViewById(R.id.order_drivers_listview_fragdriver).isShown());
		assertFalse(tab.get().findViewById(R.id.btn_login).isShown());
	}

	@Test
	public void sendingTheCodeChecksThePhoneNumber() throws Exception {
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.notice_phone_number_empty), sendCode(""));
		Phone.type(activity, R.id.phone_edit_lg, "1390400");
		assertEquals(activity.getString(R.string.notice_error_phone_number), Phone.tap(activity, R.id.send_verification_code_button));
	}

	@Test
	public void registeringChecksTheFormAndTheCode() throws Exception {
		sendCode("13904000002");
		Phone.type(activity, R.id.verification_code_edit, "12345");
		Phone.type(activity, R.id.phone_edit_lg, "13904000003");
		assertEquals(activity.getString(R.string.notice_phone_number_changed), Phone.tap(activity, R.id.register_button));
		Phone.type(activity, R.id.phone_edit_lg, "13904000002");
		Phone.type(activity, R.id.password_edit, "short");
		assertEquals(activity.getString(R.string.notice_password_1), Phone.tap(activity, R.id.register_button));
		Phone.type(activity, R.id.password_edit, "secret1");
		Phone.type(activity, R.id.confirm_password, "secret2");
		assertEquals(activity.getString(R.string.notice_register_2), Phone.tap(activity, R.id.register_button));
		Phone.type(activity, R.id.confirm_password, "secret1");
		assertEquals("Wrong verification code", Phone.tap(activity, R.id.register_button));
		assertFalse(activity.isFinishing());
	}
}
