/*
 * Bridges the splash screen to DriverSeekService. Once bound, it stores the service on the
 * activity, registers a LoginResponseListener and logs in with the phone number and password that
 * LoginActiivty saved after its last successful login.
 */
package com.valbetec.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valbetec.activity.service.ServiceBinder;
import com.valbetec.activity.util.ConfigPrefs;
import com.valbetec.activity.util.Utils;

final class FlashServiceConnection implements ServiceConnection {
	final FlashActivity activity;

	FlashServiceConnection(FlashActivity a){
		activity=a;
	}
	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder) {
		// The cast requires the service to return a ServiceBinder from onBind.
		activity.driverService=((ServiceBinder)binder).getService();
		activity.driverService.setCallback(new LoginResponseListener(this));
		// The credentials are read from preferences under hashed keys.
		activity.driverService.login(ConfigPrefs.getString(activity, Utils.md5("cellphonenum")), ConfigPrefs.getString(activity, Utils.md5("cellphonepsw")));
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		activity.driverService=null;
	}

}
