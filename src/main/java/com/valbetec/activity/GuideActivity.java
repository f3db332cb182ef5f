/*
 * Shows the first-run guide: nine page views inside a scroll view, each fading in with a stagger
 * when the screen opens. GuideTouchListener shares pageViews, pageVisible and scrolling to replay
 * the animation on pages while the user drags. The start button opens the home tabs and closes the
 * guide. onCreate resets the newUser preference that SplashAnimationListener reads on launch.
 */
package com.valbetec.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ScrollView;

import com.valbetec.activity.app.BaseActivity;
import com.valbetec.activity.app.HomeTabActivity;
import com.valbetec.activity.util.ConfigPrefs;
import com.valbetec.activity.util.Utils;

public class GuideActivity extends BaseActivity {

	private Button startButton;
	ScrollView scrollView;
	/**
	 * Holds the nine guide pages in layout order; pageVisible runs in parallel with it, 1 for a
	 * page counted as visible and 0 for one that is not.
	 */
	View pageViews[];
	int pageVisible[];

	@Override
	public void onClick(View v) {
		// finish() takes the guide off the back stack, so back from the home screen does not
		// return here.
		if (v.getId() == R.id.start_button) {
			Intent it = new Intent(GuideActivity.this, HomeTabActivity.class);
			startActivity(it);
			GuideActivity.this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_guide);
		super.onCreate(savedInstanceState);
		ConfigPrefs.resetInt(GuideActivity.this, Utils.md5("newUser"));// 将新用户量为非新用户
	}

	@Override
	public void onBackPressed() {
		// Back does not close the guide; it asks through a notice dialog.
		this.showNoticeDialog(R.string.notice_exit_app);
	}

	@Override
	protected final void findViews() {
		super.findViews();
		startButton = (Button) findViewById(R.id.start_button);
		pageViews = new View[9];
		pageVisible = new int[9];
		pageViews[0] = findViewById(R.id.guide_page1);
		pageViews[1] = findViewById(R.id.guide_page2);
		pageViews[2] = findViewById(R.id.guide_page3);
		pageViews[3] = findViewById(R.id.guide_page4);
		pageViews[4] = findViewById(R.id.guide_page5);

		pageViews[5] = findViewById(R.id.guide_page6);
		pageViews[6] = findViewById(R.id.guide_page7);
		pageViews[7] = findViewById(R.id.guide_page8);
		pageViews[8] = findViewById(R.id.guide_page9);
		scrollView = (ScrollView) findViewById(R.id.guide_scroll);
		// Over-scroll modes exist only from API 9 onward; this test passes only for API levels
		// above 9 (GINGERBREAD).
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			scrollView
					.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
		}
		// Start offsets grow by 100 ms per page, so page 1 starts at 100 ms and page 9 at 900 ms.
		// Every page is marked visible, so the touch listener replays a page only after it
		// measures it as hidden.
		for (int i = 0; i < pageViews.length; i++) {
			Animation ani = AnimationUtils.loadAnimation(this,
					R.anim.field_arise);
			ani.setStartOffset(100 * (i + 1));
			pageViews[i].startAnimation(ani);
			pageVisible[i] = 1;
		}
	}

	@Override
	protected final void initViews() {
	}

	/**
	 * Flag shared with GuideTouchListener; it is set and cleared around each move pass and cleared
	 * on finger up.
	 */
	boolean scrolling = false;

	@Override
	protected final void setListeners() {
		startButton.setOnClickListener(this);
		scrollView.setOnTouchListener(new GuideTouchListener(this));
	}

	@Override
	protected final void loadData() {
	}
}
