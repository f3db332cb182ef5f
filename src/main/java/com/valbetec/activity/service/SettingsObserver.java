/*
 * Content observer that posts an ObserverUpdateTask to the service's handler on each change. The
 * task records the last call with the id, serve type, phone number and list type set beforehand
 * through the setters.
 */
package com.valbetec.activity.service;

import android.database.ContentObserver;
import android.os.Handler;

final class SettingsObserver extends ContentObserver {
	final DriverSeekService service;
	int driverOrCompId;
	String phoneNumber;
	int serveType;
	String listType;
	
	public SettingsObserver(DriverSeekService service){
		// The no-argument Handler binds to the constructing thread's Looper, so that thread must
		// have one.
		super(new Handler());
		this.service = service;
	}
	public final void setDriverOrCompId(int driverOrCompId) {
		this.driverOrCompId = driverOrCompId;
	}

	public final void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	
	public final void setServeType(int serveType) {
		this.serveType = serveType;
	}

	public final void setListType(String listType) {
		this.listType = listType;
	}

	@Override
	public final void onChange(boolean selfChange){
		service.handler.post(new ObserverUpdateTask(this));
		super.onChange(selfChange);
	}
}
