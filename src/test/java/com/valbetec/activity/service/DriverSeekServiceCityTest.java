package com.valbetec.activity.service;

import static org.junit.Assert.assertEquals;

import com.valbetec.activity.DevicePlace;
import com.valbetec.activity.Network;
import com.valbetec.activity.app.DriverSeekApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DevicePlace.CityGeocoder.class)
public class DriverSeekServiceCityTest {

	@Test
	public void atItsStartFindsTheDevicesCity() throws Exception {
		DevicePlace.at(24.479834, 118.089425, "Xiamen");
		Robolectric.buildService(DriverSeekService.class).create();
		Network.settle();
		DriverSeekApplication app = (DriverSeekApplication) RuntimeEnvironment.getApplication();
		assertEquals("Xiamen", app.cityName);
		assertEquals(1, app.cityId);
	}
}
