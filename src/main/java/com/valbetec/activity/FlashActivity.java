/*
 * Drives the splash screen, which ends only after both the splash animation and the
 * saved-credential login check are done. onCreate points the image cache at external storage,
 * starts both services and, if a registration marker was saved, binds DriverSeekService so
 * FlashServiceConnection can log in. onResume plays the fade-in. SplashAnimationListener sets
 * animationDone and LoginResponseListener sets loginChecked. Whichever of them finishes second
 * opens the next screen.
 */
package com.valbetec.activity;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.androidquery.util.AQUtility;
import com.valbetec.activity.app.BaseActivity;
import com.valbetec.activity.service.DriverSeekAppDownlaodService;
import com.valbetec.activity.service.DriverSeekService;
import com.valbetec.activity.util.ConfigPrefs;
import com.valbetec.activity.util.Utils;

import java.io.File;

public class FlashActivity extends BaseActivity {
	
	private RelativeLayout splashLayout;
	/**
	 * loginChecked becomes true when no login is needed or the login reply has arrived;
	 * animationDone becomes true when the splash fade ends.
	 */
	boolean loginChecked=false,animationDone=false;
	private ServiceConnection serviceConnection=new FlashServiceConnection(this);
	DriverSeekService driverService;

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_flash);
		super.onCreate(savedInstanceState);
		
		File cacheDir=new File(Environment.getExternalStorageDirectory(),"ExampleCorp/DriverApp/cache");
		AQUtility.setCacheDir(cacheDir);
		Intent intent = new Intent(FlashActivity.this, DriverSeekService.class);
		startService(intent);
		Intent svc = new Intent(this,DriverSeekAppDownlaodService.class);
		startService(svc);
		
		// With no stored value under the hashed "registered" key, the user has never logged in, so
		// there is no login to wait for and the check counts as done at once.
		if(null!=ConfigPrefs.getString(FlashActivity.this, Utils.md5("registered"))){
			bindService(new Intent(this,DriverSeekService.class), serviceConnection, Context.BIND_AUTO_CREATE);
		}else{
			loginChecked=true;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// serviceConnection is never null, and on the unregistered path nothing was bound;
			// Android throws IllegalArgumentException when unbinding a connection that is not
			// bound, and the catch absorbs it.
			if(null!=serviceConnection){
				unbindService(serviceConnection);
			}
		} catch (Exception e) {
		}
	}
	
	@Override
	protected void onPause() {
		JPushInterface.onPause(this);
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The fade runs from 20% to full opacity over 1000 ms and restarts on every resume. The
		// listener is attached right after starting, before any frame is drawn, so its end
		// callback still fires.
		AnimationSet setAnimation = new AnimationSet(true);
		AlphaAnimation alphaAni = new AlphaAnimation((float)0.2, (float)1.0);
		alphaAni.setDuration(1000);
		setAnimation.addAnimation(alphaAni);
		splashLayout.startAnimation(setAnimation);
		setAnimation.setAnimationListener(new SplashAnimationListener(this));
		JPushInterface.onResume(this);
	}

	@Override
	public void onBackPressed() {
		this.exitApp();
	}

	@Override
	protected final void findViews() {
		splashLayout = (RelativeLayout) findViewById(R.id.splash_container);
	}

	@Override
	protected final void initViews() {
	}

	@Override
	protected final void setListeners() {
	}

	@Override
	protected final void loadData() {
	}

}
