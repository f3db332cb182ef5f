package com.valbetec.activity.driver;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.valbetec.activity.R;

import java.util.HashMap;

final class ShareActionListener implements PlatformActionListener {
   final SharingActivity activity;

   ShareActionListener(SharingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCancel(Platform platform, int action) {
      this.activity.showToastRes(R.string.sharing_canceled, Toast.LENGTH_SHORT);
   }

   @Override
   public final void onComplete(Platform platform, int action, HashMap<String, Object> res) {
      this.activity.shareToWechatMoments();
   }

   @Override
   public final void onError(Platform platform, int action, Throwable throwable) {
      if(throwable != null && throwable.getMessage() != null) {
         this.activity.showToast(throwable.getMessage(), Toast.LENGTH_SHORT);
      }

   }
}
