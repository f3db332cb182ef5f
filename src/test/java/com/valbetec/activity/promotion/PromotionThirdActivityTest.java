package com.valbetec.activity.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.valbetec.activity.Network;
import com.valbetec.activity.R;
import com.valbetec.activity.entities.PromotionNormAdEntity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PromotionThirdActivityTest {

	private static String text(PromotionThirdActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void showsThePlaceDialsItsPhoneAndMapsItsAddress() throws Exception {
		PromotionSecActivity list = PromotionSecActivityTest.open("1", "Food and drink");
		((ListView) list.findViewById(R.id.ad_list)).getChildAt(0).findViewById(R.id.res_left).performClick();
		PromotionThirdActivity activity = Robolectric
				.buildActivity(PromotionThirdActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
		Network.settle();

		assertEquals("Zhongshan Road seafood", text(activity, R.id.title_text));
		assertEquals("Zhongshan Road seafood", text(activity, R.id.ad_name));
		assertEquals("Grilled oysters and peanut soup by the old harbour.", text(activity, R.id.memo));
		assertEquals("Address: 12 Zhongshan Road, Siming", text(activity, R.id.address));
		assertEquals("Phone: 05925550301", text(activity, R.id.phone));

		activity.findViewById(R.id.phone).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:05925550301", dial.getDataString());

		activity.findViewById(R.id.address).performClick();
		Intent map = shadowOf(activity).getNextStartedActivity();
		ArrayList<PromotionNormAdEntity> ads = map.getParcelableArrayListExtra("intent_key_adslist");
		assertEquals("12 Zhongshan Road, Siming", ads.get(0).getAddress());
		PromoteAdMapActivity mapActivity = Robolectric.buildActivity(PromoteAdMapActivity.class, map).setup().get();
		Network.settle();
		assertEquals("Zhongshan Road seafood", ((TextView) mapActivity.findViewById(R.id.title_text)).getText().toString());
		assertEquals(24456700, ((MapView) mapActivity.findViewById(R.id.mapview)).getMapCenter().getLatitudeE6());
	}

	@Test
	public void withoutAPlaceTapsOnPhoneAndAddressDoNothing() throws Exception {
		PromotionThirdActivity activity = Robolectric.buildActivity(PromotionThirdActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PromotionThirdActivity.class)).setup().get();
		assertEquals(activity.getString(R.string.driver_whole), text(activity, R.id.title_text));
		activity.findViewById(R.id.phone).performClick();
		activity.findViewById(R.id.address).performClick();
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
