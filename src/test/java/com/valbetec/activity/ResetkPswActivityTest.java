package com.valbetec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;

import com.valbetec.activity.mydriver.MyDriverActivity;
import com.valbetec.activity.util.ConfigPrefs;
import com.valbetec.activity.util.Utils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResetkPswActivityTest {
	private ResetkPswActivity activity;

	private String confirmText() {
		return ((Button) activity.findViewById(R.id.confirm_button)).getText().toString();
	}

	private void open(String phone) throws Exception {
		MyDriverActivity tab = Robolectric.buildActivity(MyDriverActivity.class).setup().get();
		tab.findViewById(R.id.tv_reset_psw).performClick();
		activity = Robolectric.buildActivity(ResetkPswActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
		Phone.type(activity, R.id.phone_edit_lg, phone);
	}

	@Test
	public void resetsThePasswordAndSavesTheNewOne() throws Exception {
		Account.register("13904000011", "oldpass1");
		open("13904000011");
		assertEquals("The code has been sent by SMS", Phone.tap(activity, R.id.send_verification_code_button));
		Phone.type(activity, R.id.verification_code_edit, Account.code("13904000011"));
		assertEquals("The code is right, please set a new password", Phone.tap(activity, R.id.confirm_button));
		assertEquals(activity.getString(R.string.forget_psw_title), confirmText());
		Phone.type(activity, R.id.password_edit, "newpass1");
		Phone.type(activity, R.id.confirm_password, "newpass1");
		Phone.tap(activity, R.id.confirm_button);

		assertTrue(Account.login("13904000011", "newpass1").getBoolean("key"));
		assertFalse(Account.login("13904000011", "oldpass1").getBoolean("key"));
		assertEquals("13904000011", ConfigPrefs.getString(activity, Utils.md5("cellphonenum")));
		assertEquals("newpass1", ConfigPrefs.getString(activity, Utils.md5("cellphonepsw")));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void sendingTheCodeChecksThePhoneAndCountsDown() throws Exception {
		open("");
		assertEquals(activity.getString(R.string.notice_phone_number_empty), Phone.tap(activity, R.id.send_verification_code_button));
		Phone.type(activity, R.id.phone_edit_lg, "1390400");
		assertEquals(activity.getString(R.string.notice_error_phone_number), Phone.tap(activity, R.id.send_verification_code_button));
		Phone.type(activity, R.id.phone_edit_lg, "13904000012");
		assertEquals("This phone number is not registered", Phone.tap(activity, R.id.send_verification_code_button));
		Button send = (Button) activity.findViewById(R.id.send_verification_code_button);
		assertTrue(send.getText().toString().startsWith("Resend"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals(activity.getString(R.string.reg_code_reg), send.getText().toString());
	}

	@Test
	public void checksTheCodeThenTheNewPassword() throws Exception {
		Account.register("13904000013", "oldpass1");
		open("13904000013");
		Phone.tap(activity, R.id.send_verification_code_button);
		Phone.type(activity, R.id.verification_code_edit, "12345");
		assertEquals("Wrong verification code", Phone.tap(activity, R.id.confirm_button));
		assertEquals(activity.getString(R.string.register_button_text), confirmText());
		Phone.tap(activity, R.id.send_verification_code_button);
		Phone.type(activity, R.id.verification_code_edit, Account.code("13904000013"));
		Phone.tap(activity, R.id.confirm_button);
		Phone.type(activity, R.id.password_edit, "short");
		assertEquals(activity.getString(R.string.notice_password_1), Phone.tap(activity, R.id.confirm_button));
		Phone.type(activity, R.id.password_edit, "newpass1");
		Phone.type(activity, R.id.confirm_password, "newpass2");
		assertEquals(activity.getString(R.string.notice_register_2), Phone.tap(activity, R.id.confirm_button));
		assertTrue(Account.login("13904000013", "oldpass1").getBoolean("key"));
	}
}
