/*
 * Makes the register screen's phone container visible as soon as its fade-in animation starts, so
 * the view is shown while it animates; the end and repeat callbacks do nothing.
 */
package com.valbetec.activity;

import android.view.View;
import android.view.animation.Animation;

final class FadeInListener implements Animation.AnimationListener{
	final SendCodeListener listener;

	FadeInListener(SendCodeListener l){
		listener=l;
	}
	@Override
	public final void onAnimationEnd(Animation animation) {
		
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		listener.activity.phoneLayout.setVisibility(View.VISIBLE);
	}

}
