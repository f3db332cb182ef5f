// Stand-in for the Baidu map SDK 2.x MapView: draws no tiles; keeps the overlays, centre and zoom, and tells its MKMapViewListener when the map has loaded and when an animation ends.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final MapController controller = new MapController(this);
	MKMapViewListener listener;
	GeoPoint center;
	float zoom = 12;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The map counts as loaded once the view is in a window: onMapLoadFinish is posted on the view. */
	public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
		this.listener = listener;
		post(() -> listener.onMapLoadFinish());
	}

	public void setBuiltInZoomControls(boolean on) {
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public void refresh() {
		invalidate();
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public float getZoomLevel() {
		return zoom;
	}
}
