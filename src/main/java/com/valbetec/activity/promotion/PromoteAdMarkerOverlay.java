package com.valbetec.activity.promotion;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

final class PromoteAdMarkerOverlay extends ItemizedOverlay {
	@Override
	public final boolean onTap(int index) {
		if (index != activity.selectedIndex) {
			activity.selectedIndex = index;
			PromoteAdMapActivity.onMarkerSelected(activity);
			activity.mapController.animateTo(activity.markerOverlay.getItem(index).getPoint());
		} else if (activity.popupOverlay != null) {
			activity.showAdPopup();
		}
		return true;
	}

	@Override
	public final boolean onTap(GeoPoint p, MapView mapView) {
		if (activity.popupOverlay != null) {
			activity.popupOverlay.hidePop();
		}
		return false;
	}

	public PromoteAdMarkerOverlay(PromoteAdMapActivity mapActivity,
			Drawable marker, MapView mapView) {
		super(marker, mapView);
		activity = mapActivity;
	}
	final PromoteAdMapActivity activity;
}
