/*
 * Binds the activity to its background service. It stores the service instance from the binder
 * and, once connected, starts login through the login fragment if one exists.
 */
package com.valbetec.activity.mydriver;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.valbetec.activity.service.ServiceBinder;

final class MyDriverServiceConnection implements ServiceConnection {
  final MyDriverActivity activity;

  MyDriverServiceConnection(MyDriverActivity mda) {
    activity = mda;
  }

  @Override
  public void onServiceConnected(ComponentName name, IBinder service) {
    // The binder must be a ServiceBinder; any other binder type throws here.
    activity.seekService = ((ServiceBinder) service).getService();
    activity.serviceBound = true;
    // Login cannot start before this point, because the fragment needs the connected service.
    if (activity.loginFragment != null) {
      activity.loginFragment.startLogin(activity.seekService);
    }
  }

  @Override
  public void onServiceDisconnected(ComponentName name) {
    activity.seekService = null;
  }
}
