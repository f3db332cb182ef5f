// Stand-in for the Baidu map SDK 2.x MyLocationOverlay: keeps the device's location data and the follow mode.
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {
	public enum LocationMode {
		NORMAL, FOLLOWING, COMPASS
	}

	private LocationData data;
	private LocationMode mode = LocationMode.NORMAL;

	public MyLocationOverlay(MapView mapView) {
	}

	public void setData(LocationData data) {
		this.data = data;
	}

	public LocationData getMyLocation() {
		return data;
	}

	public void setLocationMode(LocationMode mode) {
		this.mode = mode;
	}

	public LocationMode getLocationMode() {
		return mode;
	}

	/** The location mark was tapped. */
	protected boolean dispatchTap() {
		return false;
	}
}
