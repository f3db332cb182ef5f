/*
 * Binder that gives a client the DriverSeekService instance it wraps through getService.
 */
package com.valbetec.activity.service;

import android.os.Binder;

public final class ServiceBinder extends Binder {
	final DriverSeekService service;

	public ServiceBinder(DriverSeekService driverSeekService) {
		service = driverSeekService;
	}

	public final DriverSeekService getService() {
		return service;
	}

}
