// Stand-in for the Baidu map SDK 2.x ItemizedOverlay: holds the marker items; the map would call onTap, a test may.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<T extends OverlayItem> extends Overlay {
	private final List<T> items = new ArrayList<T>();

	public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
	}

	public void addItem(T item) {
		items.add(item);
	}

	public T getItem(int index) {
		return items.get(index);
	}

	public int size() {
		return items.size();
	}

	/** An item was tapped. */
	protected boolean onTap(int index) {
		return false;
	}

	/** The map was tapped off the items. */
	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
