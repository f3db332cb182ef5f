package com.valbetec.activity.driver;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;

public final class LocationOverlay extends MyLocationOverlay {
   final DriverSeekMapFragment fragment;

   public LocationOverlay(DriverSeekMapFragment fragment, MapView mapView) {
      super(mapView);
      this.fragment = fragment;
   }

   @Override
   protected final boolean dispatchTap() {
      return true;
   }
}
