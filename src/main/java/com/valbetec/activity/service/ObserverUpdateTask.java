/*
 * Runnable posted on each observed change; records the last call through the service using the
 * values last set on the SettingsObserver.
 */
package com.valbetec.activity.service;

final class ObserverUpdateTask implements Runnable{
	final SettingsObserver parent;

	ObserverUpdateTask(SettingsObserver settingsObserver){
		parent = settingsObserver;
	}

	@Override
	public final void run(){
		parent.service.recordLastCall(parent.service.getApplicationContext(),parent.driverOrCompId, parent.serveType, parent.phoneNumber, parent.listType);
		}
}
