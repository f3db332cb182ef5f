/*
 * First step of the location chain: a fix from the location SDK becomes a GeoPoint and is
 * reverse-geocoded, and AddressCallback takes the result. A null fix ends the chain.
 */
package com.valbetec.activity.service;

import com.baidu.location.BDLocation;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.valbetec.activity.util.LocationHelper;

final class LocationUpdateCallback implements com.valbetec.activity.callbacks.LocationCallback {
	private final LocationHelper locationHelper;
	final DriverSeekService service;

	LocationUpdateCallback(DriverSeekService service, LocationHelper locationHelper) {
		this.service = service;
		this.locationHelper = locationHelper;
	}

	@Override
	public final void onLocation(BDLocation location) {

		if (location != null) {
			// GeoPoint takes microdegrees, so a latitude of 31.5 becomes 31500000; the int cast
			// truncates any fractional part.
			GeoPoint point = new GeoPoint((int) (location.getLatitude() * 1E6),
					(int) (location.getLongitude() * 1E6));
			locationHelper.reverseGeocode(point, new AddressCallback(this, locationHelper));
		}
	}
}
