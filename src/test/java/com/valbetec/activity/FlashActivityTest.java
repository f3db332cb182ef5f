package com.valbetec.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.valbetec.activity.app.HomeTabActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlashActivityTest {

	@Test
	public void firstRunGoesThroughGuideToHome() {
		FlashActivity flash = Robolectric.buildActivity(FlashActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		Intent next = shadowOf(flash).getNextStartedActivity();
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		guide.findViewById(R.id.start_button).performClick();
		Intent home = shadowOf(guide).getNextStartedActivity();
		assertEquals(HomeTabActivity.class.getName(), home.getComponent().getClassName());
	}
}
