package com.valbetec.activity.promotion;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.valbetec.activity.Network;
import com.valbetec.activity.R;
import com.valbetec.activity.RegisterActivity;
import com.valbetec.activity.app.DriverSeekApplication;

import java.nio.file.Files;
import java.util.List;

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

	/** Registers the phone through the register screen, as a user does; the app then knows the user. */
	private static void register(String phone) throws Exception {
		RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.phone_edit_lg)).setText(phone);
		activity.findViewById(R.id.send_verification_code_button).performClick();
		Network.settle();
		List<String> sms = Files.readAllLines(stubserver.Backend.OUTBOX.toPath());
		String last = sms.get(sms.size() - 1);
		((EditText) activity.findViewById(R.id.verification_code_edit)).setText(last.substring(last.length() - 6));
		((EditText) activity.findViewById(R.id.password_edit)).setText("secret13");
		((EditText) activity.findViewById(R.id.confirm_password)).setText("secret13");
		activity.findViewById(R.id.register_button).performClick();
		Network.settle();
	}

	@Test
	public void showsTheUsersMessagesNewestFirst() throws Exception {
		register("13913000001");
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
