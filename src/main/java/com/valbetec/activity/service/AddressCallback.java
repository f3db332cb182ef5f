package com.valbetec.activity.service;

import com.valbetec.activity.callbacks.StringCallback;
import com.valbetec.activity.util.LocationHelper;

final class AddressCallback implements StringCallback {
	private final LocationHelper callback;
	final LocationUpdateCallback parent;

	AddressCallback(LocationUpdateCallback locationCallback,
			LocationHelper locationHelper) {
		parent = locationCallback;
		callback = locationHelper;
	}

	@Override
	public final void onValue(String s) {

		if (s != null) {
			parent.service.app.cityName = s;
			parent.service.app.cityKey = s;
			callback.lookupCityId(s, new CityCodeCallback(this));
		}
	}
}
