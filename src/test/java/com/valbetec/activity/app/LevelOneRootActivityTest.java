package com.valbetec.activity.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.valbetec.activity.Network;
import com.valbetec.activity.R;
import com.valbetec.activity.ad.AdvertiseActivity;
import com.valbetec.activity.entities.BottomAdEntity;
import com.valbetec.activity.more.MoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LevelOneRootActivityTest {

	@Test
	public void bottomAdMakesRoomOpensItsPageAndCloses() throws Exception {
		((DriverSeekApplication) RuntimeEnvironment.getApplication()).cityId = 1;
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		Network.settle();
		ViewGroup content = more.findViewById(android.R.id.content);
		FrameLayout ad = (FrameLayout) content.getChildAt(1);
		View scroll = more.findViewById(R.id.contentScrollView);
		int room = ((RelativeLayout.LayoutParams) scroll.getLayoutParams()).bottomMargin;
		assertTrue(room > 0);
		assertEquals(ad.getMeasuredHeight(), room);
		assertEquals(2, ((GridView) more.findViewById(R.id.promotappgridView)).getAdapter().getCount());

		ad.getChildAt(0).performClick();
		Intent page = shadowOf(more).getNextStartedActivity();
		assertEquals(AdvertiseActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(1, page.getIntExtra("key_intent_type", -1));
		assertEquals("201", ((BottomAdEntity) page.getSerializableExtra("key_intent_ad")).getAdid());

		ad.getChildAt(1).performClick();
		assertNull(ad.getParent());
		assertEquals(0, ((RelativeLayout.LayoutParams) scroll.getLayoutParams()).bottomMargin);
	}

	@Test
	public void cityWithoutBottomAdKeepsTheWholeScreen() throws Exception {
		DriverSeekApplication app = (DriverSeekApplication) RuntimeEnvironment.getApplication();
		app.cityId = 1;
		ActivityController<MoreActivity> controller = Robolectric.buildActivity(MoreActivity.class).setup();
		MoreActivity more = controller.get();
		Network.settle();
		assertEquals(2, ((ViewGroup) more.findViewById(android.R.id.content)).getChildCount());
		// a city with no ad chosen: the old city's ad goes with its room
		app.cityId = 4;
		controller.pause().resume();
		Network.settle();
		assertEquals(1, ((ViewGroup) more.findViewById(android.R.id.content)).getChildCount());
		assertEquals(0, ((RelativeLayout.LayoutParams) more.findViewById(R.id.contentScrollView).getLayoutParams()).bottomMargin);
	}
}
