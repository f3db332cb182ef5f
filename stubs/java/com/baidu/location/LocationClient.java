// Stand-in for the Baidu location SDK's LocationClient: answers from android's last known location (GPS, then network, then passive provider).
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final LocationManager manager;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean started;

	public LocationClient(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
	}

	public void stop() {
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	/** 0: the fix (or null) goes to the listeners on the main thread; 1: not started. */
	public int requestLocation() {
		if (!started)
			return 1;
		BDLocation location = lastKnown();
		handler.post(() -> {
			for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
				listener.onReceiveLocation(location);
		});
		return 0;
	}

	private BDLocation lastKnown() {
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER,
				LocationManager.PASSIVE_PROVIDER }) {
			Location fix;
			try {
				fix = manager.getLastKnownLocation(provider);
			} catch (SecurityException | IllegalArgumentException e) {
				fix = null;
			}
			if (fix != null) {
				BDLocation location = new BDLocation();
				location.setLatitude(fix.getLatitude());
				location.setLongitude(fix.getLongitude());
				location.setRadius(fix.getAccuracy());
				location.setDerect(fix.getBearing());
				return location;
			}
		}
		return null;
	}
}
