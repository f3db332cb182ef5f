package com.valbetec.activity.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.valbetec.activity.Network;
import com.valbetec.activity.R;
import com.valbetec.activity.ad.AdvertiseActivity;
import com.valbetec.activity.app.DriverSeekApplication;
import com.valbetec.activity.entities.PromotionFirstLevelEntity;
import com.valbetec.activity.entities.PromotionNormAdEntity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PromotionSecActivityTest {

	/** The category's screen as the promotions page opens it, in Xiamen (city 1, where the start locates). */
	static PromotionSecActivity open(String advId, String name) throws InterruptedException {
		((DriverSeekApplication) RuntimeEnvironment.getApplication()).cityId = 1;
		PromotionFirstLevelEntity category = new PromotionFirstLevelEntity();
		category.setAdvId(advId);
		category.setTypeName(name);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), PromotionSecActivity.class)
				.putExtra("intent_key_adid", category);
		PromotionSecActivity activity = Robolectric.buildActivity(PromotionSecActivity.class, intent).setup().get();
		Network.settle();
		return activity;
	}

	@Test
	public void listsTheCategorysPlacesAndOpensThemAllOnTheMap() throws Exception {
		PromotionSecActivity activity = open("1", "Food and drink");
		assertEquals("Food and drink", ((TextView) activity.findViewById(R.id.title_text)).getText().toString());
		View row = ((ListView) activity.findViewById(R.id.ad_list)).getChildAt(1);
		assertEquals("Shapowei craft beer", ((TextView) row.findViewById(R.id.res_left).findViewById(R.id.res_name)).getText().toString());
		row.findViewById(R.id.res_right).performClick();
		PromotionNormAdEntity ad = shadowOf(activity).getNextStartedActivity().getParcelableExtra("ad");
		assertEquals("Bailuzhou night bar", ad.getAdname());

		activity.findViewById(R.id.second_btn).performClick();
		Intent map = shadowOf(activity).getNextStartedActivity();
		assertEquals(PromoteAdMapActivity.class.getName(), map.getComponent().getClassName());
		ArrayList<PromotionNormAdEntity> ads = map.getParcelableArrayListExtra("intent_key_adslist");
		assertEquals(4, ads.size());
	}

	@Test
	public void showsAppAdsInAGridAndAnEmptyCategoryAsEmpty() throws Exception {
		PromotionSecActivity activity = open("2", "Apps");
		assertEquals(View.GONE, activity.findViewById(R.id.second_btn).getVisibility());
		GridView grid = (GridView) activity.findViewById(R.id.ad_gridlist);
		assertEquals(2, grid.getAdapter().getCount());
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(AdvertiseActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(3, intent.getIntExtra("key_intent_type", -1));
		AdvertiseActivity page = Robolectric.buildActivity(AdvertiseActivity.class, intent).setup().get();
		assertEquals("Island Taxi", ((TextView) page.findViewById(R.id.title_text)).getText().toString());
		assertEquals("http://www.promo-host.example:8080/pages/taxi.html",
				shadowOf((WebView) page.findViewById(R.id.ad_webview)).getLastLoadedUrl());

		activity = open("9", "Nothing yet");
		assertEquals(View.VISIBLE, activity.findViewById(R.id.empty).getVisibility());
		assertTrue(activity.findViewById(R.id.ad_list) == null && activity.findViewById(R.id.ad_gridlist) == null);
	}
}
