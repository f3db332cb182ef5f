/*
 * Second step of the location chain: receives the reverse-geocoded place name, stores it on the
 * application as both city name and city key, then asks LocationHelper for the matching city id. A
 * null name ends the chain here.
 */
package com.valbetec.activity.service;

import com.valbetec.activity.callbacks.StringCallback;
import com.valbetec.activity.util.LocationHelper;

final class AddressCallback implements StringCallback {
	private final LocationHelper locationHelper;
	final LocationUpdateCallback parent;

	AddressCallback(LocationUpdateCallback locationCallback,
			LocationHelper locationHelper) {
		parent = locationCallback;
		this.locationHelper = locationHelper;
	}

	@Override
	public final void onValue(String s) {

		if (s != null) {
			parent.service.app.cityName = s;
			parent.service.app.cityKey = s;
			locationHelper.lookupCityId(s, new CityCodeCallback(this));
		}
	}
}
