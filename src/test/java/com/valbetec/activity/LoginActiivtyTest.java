package com.valbetec.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.valbetec.activity.util.ConfigPrefs;
import com.valbetec.activity.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActiivtyTest {
	private LoginActiivty activity;

	@Before
	public void open() {
		Phone.runSeekService();
		activity = Robolectric.buildActivity(LoginActiivty.class).setup().get();
	}

	private String logIn(String phone, String password) throws InterruptedException {
		Phone.type(activity, R.id.phone_edit_lg, phone);
		Phone.type(activity, R.id.password_edit, password);
		return Phone.tap(activity, R.id.login_button);
	}

	@Test
	public void logsInThroughTheServiceAndSavesTheCredentials() throws Exception {
		Account.register("13904000031", "secret1");
		logIn("13904000031", "secret1");
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.show_dialog_msg), shadowOf(dialog).getMessage().toString());
		assertFalse(dialog.isShowing());

		assertEquals(Account.login("13904000031", "secret1").getInt("userid"), activity.app.userId);
		assertEquals("13904000031", ConfigPrefs.getString(activity, Utils.md5("cellphonenum")));
		assertEquals("secret1", ConfigPrefs.getString(activity, Utils.md5("cellphonepsw")));
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void leavingBeforeTheAnswerUnbindsTheService() {
		ActivityController<LoginActiivty> login = Robolectric.buildActivity(LoginActiivty.class).setup();
		Phone.type(login.get(), R.id.phone_edit_lg, "13904000034");
		Phone.type(login.get(), R.id.password_edit, "secret1");
		login.get().findViewById(R.id.login_button).performClick();
		login.pause().stop().destroy();
		assertTrue(shadowOf(login.get().getApplication()).getUnboundServiceConnections().contains(login.get()));
	}

	@Test
	public void checksTheFormAndShowsTheServersAnswer() throws Exception {
		assertEquals(activity.getString(R.string.notice_phone_number_empty), logIn("", ""));
		assertEquals(activity.getString(R.string.notice_error_phone_number), logIn("1390400", ""));
		assertEquals(activity.getString(R.string.notice_password_empty), logIn("13904000032", ""));
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(activity.getString(R.string.notice_password_1), logIn("13904000032", "short"));
		assertEquals("This phone number is not registered", logIn("13904000032", "secret1"));
		assertEquals(-1, activity.app.userId);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void fillsThePhoneNumberAndOpensTheLinks() throws Exception {
		assertEquals(activity.getString(R.string.auto_fill_failed), Phone.tap(activity, R.id.one_key_paste_button));
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13904000033");
		activity.findViewById(R.id.one_key_paste_button).performClick();
		assertEquals("13904000033", ((EditText) activity.findViewById(R.id.phone_edit_lg)).getText().toString());

		activity.findViewById(R.id.forget_password_link).performClick();
		assertEquals(ResetkPswActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		activity = Robolectric.buildActivity(LoginActiivty.class).setup().get();
		activity.findViewById(R.id.register_link).performClick();
		assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
