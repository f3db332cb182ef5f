// Stand-in for the Baidu map SDK 2.x MapController: moves the MapView's centre and zoom; an animation ends at once (onMapAnimationFinish posted on the view).
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void setCenter(GeoPoint point) {
		mapView.center = point;
	}

	public void animateTo(GeoPoint point) {
		mapView.center = point;
		mapView.post(() -> {
			if (mapView.listener != null)
				mapView.listener.onMapAnimationFinish();
		});
	}

	/** Levels 3 to 19, as in the SDK. */
	public float setZoom(float level) {
		mapView.zoom = Math.max(3, Math.min(19, level));
		return mapView.zoom;
	}
}
