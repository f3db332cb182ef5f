/*
 * Replays the guide pages' arise animation as the user drags. On finger down it records, for each
 * page, whether getLocalVisibleRect reports any visible part. On each move it animates pages that
 * were marked hidden with a 200 ms delay, then measures them again. It always returns false, so
 * the scroll view still handles the touch and scrolls.
 */
package com.valbetec.activity;

import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

final class GuideTouchListener implements View.OnTouchListener {
	final GuideActivity activity;
	GuideTouchListener(GuideActivity a){
		activity=a;
	}
	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			for (int i=0;i<activity.pageViews.length;i++) {
				Rect scrollBounds = new Rect();
				activity.scrollView.getHitRect(scrollBounds);
				Log.e("DriverSeek","bottom before->"+scrollBounds.bottom);
				scrollBounds.bottom-=500;
				Log.e("DriverSeek","bottom after->"+scrollBounds.bottom);
				// getLocalVisibleRect fills the passed Rect with the page's visible area and
				// returns false when none of the page is on screen.
				if (!activity.pageViews[i].getLocalVisibleRect(scrollBounds)) {
					activity.pageVisible[i] = 0;
				}else {
					activity.pageVisible[i] = 1;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if(activity.scrolling){
			}else{
				activity.scrolling=true;
				for (int i=0;i<activity.pageViews.length;i++) {
					// Only pages recorded as hidden are animated; the measurement below then
					// refreshes their flag for the next move event.
					if(activity.pageVisible[i]==0){
					Animation ani = AnimationUtils.loadAnimation(activity, R.anim.field_arise);
					ani.setStartOffset(200);
					activity.pageViews[i].startAnimation(ani);}
					Rect scrollBounds = new Rect();
					activity.scrollView.getHitRect(scrollBounds);
					Log.e("DriverSeek","bottom before->"+scrollBounds.bottom);
					scrollBounds.bottom-=500;
					Log.e("DriverSeek","bottom after->"+scrollBounds.bottom);
					if (!activity.pageViews[i].getLocalVisibleRect(scrollBounds)) {
						activity.pageVisible[i] = 0;
					}else {
						activity.pageVisible[i] = 1;
					}
				}
				activity.scrolling=false;
			}
			
			break;
		case MotionEvent.ACTION_UP:
			activity.scrolling=false;
			break;
		default:
			break;
		}
		return false;
	}

}
