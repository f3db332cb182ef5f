package com.valbetec.activity.promotion;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

public final class PromoteAdLocationOverlay extends MyLocationOverlay {
	final PromoteAdMapActivity activity;
	public PromoteAdLocationOverlay(PromoteAdMapActivity mapActivity,MapView mapView) {
		super(mapView);
		this.activity = mapActivity;
	}

	@Override
	protected final boolean dispatchTap() {
		return true;
	}
}
