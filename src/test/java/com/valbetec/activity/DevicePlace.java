package com.valbetec.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Puts the device at a place: its last known (network) location, and the city its geocoder names
 * there (tests run with @Config(shadows = DevicePlace.CityGeocoder.class)).
 */
public final class DevicePlace {
	private static String city;

	/** city null: the geocoder finds no address there */
	public static void at(double latitude, double longitude, String cityName) {
		Location location = new Location(LocationManager.NETWORK_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
		city = cityName;
	}

	/** Every Geocoder the app makes (Robolectric's own shadow answers only on the instance a test set up). */
	@Implements(Geocoder.class)
	public static class CityGeocoder {
		@Implementation
		protected static boolean isPresent() {
			return true;
		}

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			List<Address> addresses = new ArrayList<Address>();
			if (city != null) {
				Address address = new Address(Locale.getDefault());
				address.setLatitude(latitude);
				address.setLongitude(longitude);
				address.setLocality(city);
				addresses.add(address);
			}
			return addresses;
		}
	}
}
