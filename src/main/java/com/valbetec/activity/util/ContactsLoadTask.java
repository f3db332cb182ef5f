package com.valbetec.activity.util;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.valbetec.activity.entities.ContactInfo;

import java.util.ArrayList;

/**
 * 后台读取通讯录中的姓名和电话
 */
public final class ContactsLoadTask extends AsyncTask<Void, Integer, ArrayList<ContactInfo>> {

	private final Context context;
	private ContactsListener completeListener;
	private ContactCountListener progressListener;

	public ContactsLoadTask(Context context) {
		this.context = context;
	}

	public void setCompleteListener(ContactsListener completeListener) {
		this.completeListener = completeListener;
	}

	public void setProgressListener(ContactCountListener progressListener) {
		this.progressListener = progressListener;
	}

	@Override
	protected ArrayList<ContactInfo> doInBackground(Void... params) {
		ArrayList<ContactInfo> contacts = new ArrayList<ContactInfo>();
		Cursor cursor = context.getContentResolver().query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null,
				ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				contacts.add(new ContactInfo(cursor.getString(0), cursor.getString(1)));
				publishProgress(contacts.size());
			}
			cursor.close();
		}
		return contacts;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		if (progressListener != null)
			progressListener.onCount(values[0]);
	}

	@Override
	protected void onPostExecute(ArrayList<ContactInfo> result) {
		if (completeListener != null)
			completeListener.onContacts(result);
	}
}
