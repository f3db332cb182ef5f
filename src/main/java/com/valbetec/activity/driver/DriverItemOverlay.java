package com.valbetec.activity.driver;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

final class DriverItemOverlay extends ItemizedOverlay {
   final DriverSeekMapFragment fragment;

   public DriverItemOverlay(DriverSeekMapFragment fragment, Drawable marker, MapView mapView) {
      super(marker, mapView);
      this.fragment = fragment;
   }

   @Override
   public final boolean onTap(int index) {
      if(index != this.fragment.selectedIndex) {
         this.fragment.selectedIndex = index;
         this.fragment.updatePopup();
         this.fragment.mapController.animateTo(this.fragment.driverOverlay.getItem(index).getPoint());
      } else if(this.fragment.popupOverlay != null) {
         this.fragment.showPopup();
      }

      return true;
   }

   @Override
   public final boolean onTap(GeoPoint point, MapView mapView) {
      if(this.fragment.popupOverlay != null) {
         this.fragment.popupOverlay.hidePop();
      }

      return false;
   }
}
