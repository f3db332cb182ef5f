/*
 * Decides where the splash screen goes when its fade-in ends, after first recording animationDone.
 * When the hashed newUser preference is 0 and the login check is done, it opens the home tabs.
 * When the preference is 0 but the login reply is still pending, it does nothing, and
 * LoginResponseListener navigates later. Any other value opens the guide without waiting for
 * login.
 */
package com.valbetec.activity;

import android.content.Intent;
import android.view.animation.Animation;

import com.valbetec.activity.app.HomeTabActivity;
import com.valbetec.activity.util.ConfigPrefs;
import com.valbetec.activity.util.Utils;

final class SplashAnimationListener implements Animation.AnimationListener {
	final FlashActivity activity;
	SplashAnimationListener(FlashActivity mActivity){
		activity=mActivity;
	}
	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.animationDone=true;
		Intent intent=null;
		switch (ConfigPrefs.getInt(activity, Utils.md5("newUser"))) {
		case 0:// 非第一次使用该软件时直接进入主界面
			if(activity.loginChecked){
				intent=new Intent(activity, HomeTabActivity.class);
			}
			break;
		default:
			intent=new Intent(activity, GuideActivity.class);
			break;
		}
		// A null intent means the login reply is still pending, so the splash screen stays open.
		if(null!=intent){
			activity.startActivity(intent);
			activity.finish();
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		
	}

}
