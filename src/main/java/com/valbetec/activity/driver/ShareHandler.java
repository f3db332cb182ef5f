package com.valbetec.activity.driver;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valbetec.activity.R;

final class ShareHandler extends Handler {
   final SharingActivity activity;

   ShareHandler(SharingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch(msg.what) {
      case 1:
         this.activity.showToastRes(R.string.sharing_canceled, Toast.LENGTH_SHORT);
         break;
      case 2:
         this.activity.showToastRes(R.string.sharing_completed, Toast.LENGTH_SHORT);
         break;
      case 3:
         Throwable throwable = (Throwable) msg.obj;
         this.activity.showToast(throwable.getMessage(), Toast.LENGTH_SHORT);
         break;
      default:
         break;
      }

   }
}
