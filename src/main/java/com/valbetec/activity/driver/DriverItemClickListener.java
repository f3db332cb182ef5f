package com.valbetec.activity.driver;

import android.content.Intent;
import android.util.Log;
import android.view.View;

final class DriverItemClickListener implements View.OnClickListener {
   final DriverSeekMapFragment fragment;

   DriverItemClickListener(DriverSeekMapFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View v) {
      try {
         Intent intent = new Intent(this.fragment.getActivity(), DriverDetailActivity.class);
         intent.putExtra("driver_id", this.fragment.drivers.get(this.fragment.selectedIndex).getDriverid());
         this.fragment.startActivity(intent);
      } catch (NumberFormatException exception) {
         Log.e("DriverTool", "DriverSeek Baidumap driver index parser wrong");
      }
      
   }
}
