package com.valbetec.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

	@Test
	public void guideBackAsksBeforeLeavingAndSplashBackLeaves() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		guide.onBackPressed();
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(find(notice.getWindow().getDecorView(), guide.getString(R.string.notice_exit_app)) != null);
		find(notice.getWindow().getDecorView(), guide.getString(android.R.string.cancel)).performClick();
		assertFalse(notice.isShowing());
		assertFalse(guide.isFinishing());
		guide.onBackPressed();
		find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), guide.getString(android.R.string.ok)).performClick();
		assertTrue(guide.isFinishing());

		FlashActivity splash = Robolectric.buildActivity(FlashActivity.class).setup().get();
		splash.onBackPressed();
		assertTrue(splash.isFinishing());
	}

	/** the shown view with that text */
	private static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString()))
			return view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null)
					return found;
			}
		return null;
	}
}
