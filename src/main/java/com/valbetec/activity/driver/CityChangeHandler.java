package com.valbetec.activity.driver;

import com.valbetec.activity.callbacks.IntCallback;

final class CityChangeHandler implements IntCallback {
   final DriverSeekMapFragment fragment;

   CityChangeHandler(DriverSeekMapFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onCode(int cityId) {
      fragment.app.cityId = cityId;
      fragment.app.savedCityId = cityId;
      fragment.loadDrivers();
   }
}
