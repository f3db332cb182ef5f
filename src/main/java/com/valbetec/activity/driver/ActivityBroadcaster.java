package com.valbetec.activity.driver;

import android.content.Intent;

final class ActivityBroadcaster implements Runnable {
   private final Intent intent;
   final DriverActivity activity;

   ActivityBroadcaster(DriverActivity activity, Intent intent) {
      this.activity = activity;
      this.intent = intent;
   }

   @Override
   public final void run() {
      this.activity.sendBroadcast(this.intent);
   }
}
