/*
 * Last step of the location chain: a positive city code is written to both the application's
 * cityCode and cityId, while zero or negative codes leave the earlier values in place.
 */
package com.valbetec.activity.service;

import com.valbetec.activity.callbacks.IntCallback;

final class CityCodeCallback implements IntCallback {
	final AddressCallback parent;

	CityCodeCallback(AddressCallback addressCallback) {
		parent = addressCallback;
	}

	@Override
	public final void onCode(int cityCode) {
		if (cityCode > 0) {
			parent.parent.service.app.cityCode = cityCode;
			parent.parent.service.app.cityId = cityCode;
		}
		return;
	}
}
