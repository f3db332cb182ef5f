package com.valbetec.activity.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.valbetec.activity.Network;
import com.valbetec.activity.R;
import com.valbetec.activity.entities.PromotionNormAdEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PromoteAdMapActivityTest {

	@Test
	public void marksEveryPlaceAndOpensTheTappedOnesPopup() throws Exception {
		Location here = new Location(LocationManager.NETWORK_PROVIDER);
		here.setLatitude(24.479834);
		here.setLongitude(118.089425);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
		PromotionSecActivity list = PromotionSecActivityTest.open("1", "Food and drink");
		list.findViewById(R.id.second_btn).performClick();
		PromoteAdMapActivity activity = Robolectric
				.buildActivity(PromoteAdMapActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		Network.settle();

		MapView map = (MapView) activity.findViewById(R.id.mapview);
		assertEquals("Food and drink", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
		assertEquals(4, activity.markerOverlay.size());
		assertEquals(24479834, map.getMapCenter().getLatitudeE6());
		assertNull(activity.findViewById(R.id.ad_name));

		activity.markerOverlay.onTap(2);
		Network.settle();
		assertEquals("Shapowei craft beer", ((TextView) activity.findViewById(R.id.ad_name)).getText().toString());
		assertEquals("Per person 90 yuan\nOpen 18:00-02:00", ((TextView) activity.findViewById(R.id.ad_content)).getText().toString().trim());
		assertEquals(24450300, map.getMapCenter().getLatitudeE6());

		((View) activity.findViewById(R.id.ad_name).getParent()).performClick();
		PromotionNormAdEntity ad = shadowOf(activity).getNextStartedActivity().getParcelableExtra("ad");
		assertEquals("Shapowei craft beer", ad.getAdname());
	}
}
