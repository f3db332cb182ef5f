package com.valbetec.activity.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.telephony.SmsManager;
import android.widget.ListView;
import android.widget.TextView;

import com.valbetec.activity.Network;
import com.valbetec.activity.PhoneProvider;
import com.valbetec.activity.R;
import com.valbetec.activity.service.DriverSeekService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SMSActivityTest {

	/** The phone's contacts: two people. */
	public static class Contacts extends PhoneProvider {
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { "Chen Wei", "13800000011" });
			cursor.addRow(new Object[] { "Lin Tao", "13800000012" });
			return cursor;
		}
	}

	private SMSActivity activity;
	private ListView list;

	@Before
	public void openWithContacts() throws Exception {
		shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		Robolectric.buildService(DriverSeekService.class).create();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SMSActivity.class).putExtra("message", "Try DriverSeek");
		activity = Robolectric.buildActivity(SMSActivity.class, intent).setup().get();
		Network.settle();
		list = (ListView) activity.findViewById(R.id.contact_list);
	}

	private void tap(int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	@Test
	public void sendsTheMessageToTheChosenContacts() throws Exception {
		assertEquals("2", shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
		assertEquals(2, list.getAdapter().getCount());
		tap(1);
		assertEquals(activity.getString(R.string.count_text, 1), ((TextView) activity.findViewById(R.id.titletext)).getText().toString());
		activity.findViewById(R.id.sendbutton).performClick();
		Network.settle();

		ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		assertEquals("13800000012", sent.getDestinationAddress());
		assertEquals("Try DriverSeek", sent.getText());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theChosenNumbersStayInsideTheApp() throws Exception {
		tap(0);
		activity.findViewById(R.id.sendbutton).performClick();
		Intent sent = null;
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
			if ("ACTION_SENT_SMS".equals(intent.getAction()))
				sent = intent;
		assertEquals(activity.getPackageName(), sent.getPackage());
	}

	@Test
	public void asksToChooseWhenNoContactIsChecked() throws Exception {
		tap(0);
		tap(0);
		assertEquals(activity.getString(R.string.please_choose), ((TextView) activity.findViewById(R.id.titletext)).getText().toString());
		activity.findViewById(R.id.sendbutton).performClick();
		Network.settle();
		assertEquals(activity.getString(R.string.please_choose), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
	}
}
