package com.valbetec.activity.driver;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valbetec.activity.R;
import com.valbetec.activity.entities.ContactInfo;
import com.valbetec.activity.util.ContactCountListener;
import com.valbetec.activity.util.ContactsListener;
import com.valbetec.activity.util.ContactsLoadTask;
import com.valbetec.activity.view.LoadingDialog;

import java.util.ArrayList;

public class SMSActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, ContactsListener, ContactCountListener {

	protected TextView tipText;
	protected Button cancelButton;
	protected Button sendButton;
	private ListView contactList;
	private ArrayList<ContactInfo> contacts;
	private ArrayList<String> selectedPhones;
	private ContactAdapter contactAdapter;
	private ContactsLoadTask contactLoader;
	private String shareContent;
	private LoadingDialog loadingDialog;

	private int checkedCount = 0;

	@Override
	public final void onCount(int count) {
		loadingDialog.setMessage(String.valueOf(count));
	}

	@Override
	public final void onContacts(ArrayList<ContactInfo> result) {
		contacts = new ArrayList<ContactInfo>();
		contacts = result;
		contactAdapter = new ContactAdapter(this, this, result);
		contactList.setAdapter(contactAdapter);
		loadingDialog.dismiss();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.firstbutton:
			finish();
			break;
		case R.id.sendbutton:
			if (contacts != null) {
				if (selectedPhones != null) {
					selectedPhones.clear();
				} else {
					selectedPhones = new ArrayList<String>();
				}

				for (ContactInfo contactInfo : contacts) {
					if (contactInfo.check) {
						selectedPhones.add(contactInfo.getContactPhone());
					}
				}
				if (selectedPhones != null && selectedPhones.size() > 0) {
					sendButton.setEnabled(false);
					Toast.makeText(this, getString(R.string.send_sms_start),
							Toast.LENGTH_SHORT).show();
					Intent intent = new Intent("ACTION_SENT_SMS");
					intent.setPackage(getPackageName());
					intent.putExtra(
							"key_contactlist",
							selectedPhones);
					intent.putExtra(
							"key_sharecontent",
							shareContent);
					sendBroadcast(intent);
					finish();
				} else {
					Toast.makeText(this, getString(R.string.please_choose),
							Toast.LENGTH_SHORT).show();
				}

			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_sms_contacts);
		shareContent = getIntent().getStringExtra("message");
		Log.i("send content", shareContent);

		tipText = (TextView) findViewById(R.id.titletext);
		cancelButton = (Button) findViewById(R.id.firstbutton);
		sendButton = (Button) findViewById(R.id.sendbutton);
		contactList = (ListView) findViewById(R.id.contact_list);
		tipText.setText("\u8bf7\u9009\u62e9\u9879\u76ee");

		cancelButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		contactList.setOnItemClickListener(this);

		contactLoader = new ContactsLoadTask(this);
		contactLoader.setCompleteListener(this);
		contactLoader.setProgressListener(this);
		contactLoader.execute();

		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ContactViewHolder holder = (ContactViewHolder) view.getTag();
		holder.checkBox.toggle();
		boolean checked = holder.checkBox.isChecked();
		contacts.get(position).setCheck(checked);
		if (checked) {
			checkedCount++;
		} else {
			checkedCount--;
		}

		if (checkedCount > 0) {
			tipText.setText(getString(R.string.count_text, checkedCount));
		} else {
			tipText.setText(R.string.please_choose);
		}

	}

}
