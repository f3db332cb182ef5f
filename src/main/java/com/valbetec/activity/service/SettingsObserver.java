package com.valbetec.activity.service;

import android.database.ContentObserver;
import android.os.Handler;

final class SettingsObserver extends ContentObserver {
	final DriverSeekService service;
	int intOne;
	String strOne;
	int intTwo;
	String strTwo;
	
	public SettingsObserver(DriverSeekService service){
		super(new Handler());
		this.service = service;
	}
	public final void setIntOne(int intOne) {
		this.intOne = intOne;
	}

	public final void setStrOne(String strOne) {
		this.strOne = strOne;
	}
	
	public final void setIntTwo(int intTwo) {
		this.intTwo = intTwo;
	}

	public final void setStrTwo(String strTwo) {
		this.strTwo = strTwo;
	}

	@Override
	public final void onChange(boolean selfChange){
		service.handler.post(new ObserverUpdateTask(this));
		super.onChange(selfChange);
	}
}
