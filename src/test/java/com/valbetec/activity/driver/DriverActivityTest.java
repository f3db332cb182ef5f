package com.valbetec.activity.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valbetec.activity.DevicePlace;
import com.valbetec.activity.Network;
import com.valbetec.activity.R;
import com.valbetec.activity.app.DriverSeekApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DevicePlace.CityGeocoder.class)
public class DriverActivityTest {

	/** the device at Xiamen's centre, in the named city (null: none) */
	private DriverSeekMapFragment openMapIn(String city) throws InterruptedException {
		DevicePlace.at(24.479834, 118.089425, city);
		DriverActivity activity = Robolectric.buildActivity(DriverActivity.class).setup().get();
		Network.settle();
		return (DriverSeekMapFragment) activity.getSupportFragmentManager().getFragments().get(0);
	}

	@Test
	public void opensOnTheMapTogglesToTheListAndSendsItsBroadcasts() throws Exception {
		DriverSeekMapFragment map = openMapIn("Xiamen");
		assertTrue(map.isVisible());
		List<String> sent = new ArrayList<String>();
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
			sent.add(intent.getAction());
		assertTrue(sent.contains("ACTION_CHECKUPDATE"));
		assertTrue(sent.contains("openddrawer_action"));

		View toggle = map.getActivity().findViewById(R.id.second_btn);
		toggle.performClick();
		Network.settle();
		assertTrue(map.isHidden());
		toggle.performClick();
		Network.settle();
		assertTrue(map.isVisible());
	}

	@Test
	public void findsTheCityAndPutsTheNearbyDriversOnTheMap() throws Exception {
		DriverSeekMapFragment map = openMapIn("Xiamen");
		DriverSeekApplication app = map.app;
		assertEquals("Xiamen", app.cityName);
		assertEquals(1, app.cityId);
		assertEquals(24479834, map.mapView.getMapCenter().getLatitudeE6());
		assertEquals(10, map.driverOverlay.size());
		assertEquals(map.drivers.get(0).getDriverid() + " ", map.driverOverlay.getItem(0).getTitle());
		assertNotNull(map.driverOverlay.getItem(0).getMarker());
		assertTrue(map.drivers.get(0).getLength() <= map.drivers.get(1).getLength());
	}

	@Test
	public void aTappedDriverShowsItsPopupWhichOpensItsDetail() throws Exception {
		DriverSeekMapFragment map = openMapIn("Xiamen");
		map.driverOverlay.onTap(1);
		Network.settle();
		assertEquals(map.driverOverlay.getItem(1).getPoint(), map.mapView.getMapCenter());
		View popup = map.popupOverlay.getShownView();
		assertEquals("Cai Gang", ((TextView) popup.findViewById(R.id.txt_drivername)).getText().toString());
		assertEquals(5f, ((RatingBar) popup.findViewById(R.id.driver_rating_star)).getRating(), 0f);
		ImageView head = (ImageView) popup.findViewById(R.id.iv_popup_head);
		for (int i = 0; i < 5 && head.getDrawable() == null; i++)
			Network.settle();
		assertNotNull(head.getDrawable());

		popup.performClick();
		Intent detail = shadowOf(map.getActivity()).getNextStartedActivity();
		assertEquals(DriverDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(map.drivers.get(1).getDriverid(), detail.getIntExtra("driver_id", -1));
	}

	@Test
	public void aPlaceWithNoCityShowsOutOfService() throws Exception {
		DriverSeekMapFragment map = openMapIn(null);
		assertEquals(map.getString(R.string.hint_out_of_service), ShadowToast.getTextOfLatestToast());
		assertNull(map.driverOverlay);
	}
}
