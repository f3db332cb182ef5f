// Stand-in for the Baidu map SDK 2.x PopupOverlay: shows the popup view as a child of the MapView (centred: no projection here) until hidePop().
package com.baidu.mapapi.map;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay {
	private final MapView mapView;
	private final PopupClickListener listener;
	private View view;
	private GeoPoint point;

	public PopupOverlay(MapView mapView, PopupClickListener listener) {
		this.mapView = mapView;
		this.listener = listener;
	}

	public void showPopup(View view, GeoPoint point, int yOffset) {
		hidePop();
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		lp.bottomMargin = yOffset;
		mapView.addView(view, lp);
		this.view = view;
		this.point = point;
	}

	public void hidePop() {
		if (view != null)
			mapView.removeView(view);
		view = null;
		point = null;
	}

	/** The view shown, or null when hidden. */
	public View getShownView() {
		return view;
	}

	public GeoPoint getShownPoint() {
		return point;
	}

	public PopupClickListener getListener() {
		return listener;
	}
}
