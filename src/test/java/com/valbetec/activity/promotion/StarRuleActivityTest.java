package com.valbetec.activity.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.valbetec.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StarRuleActivityTest {

	@Test
	public void showsTheStarRulesUnderItsTitleAndGoesBack() {
		StarRuleActivity activity = Robolectric.buildActivity(StarRuleActivity.class).setup().get();
		assertEquals(activity.getString(R.string.standard_evaluation_text),
				((TextView) activity.findViewById(R.id.title_text)).getText().toString());
		activity.findViewById(R.id.first_btn).performClick();
		assertTrue(activity.isFinishing());
	}
}
