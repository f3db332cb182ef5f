package com.valbetec.activity.receivcer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.valbetec.activity.callbacks.CityCallback;

public class DriverSeekSVReceiver extends BroadcastReceiver {

	private CityCallback callback;

	public DriverSeekSVReceiver(CityCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		if (this.callback != null) {
			if (action.equals("ACTION_LOGINRECEIVER_LOGIN")) {
				// login broadcasts need no handling here
			}else if (action.equals("ACTION_LOGINRECEIVER_LOGIN_COOMPLETE")) {
					String msg = intent.getStringExtra("msg");
					boolean succ = intent.getBooleanExtra("key", false);
			} else if (action.equals("ACTION_SENT_SMS")) {
				System.out.println("receive broadcat start sendsms");
				this.callback.onItems(
						intent.getStringArrayListExtra("key_contactlist"),
						intent.getStringExtra("key_sharecontent"));
			} else if (action.equals("SEND_COMPLETE")) {
				// nothing to do when sending is complete
			} else if (action.equals("ACTION_CHECKUPDATE")) {
				this.callback.onFlag(intent.getBooleanExtra("ISSHOWNEWESTDIALOG", false));
			} else {
				return;
			}
		} else {
			Log.e("DriverSeek", "LoginReceiver has been setted a null callback");
		}
	}
}
