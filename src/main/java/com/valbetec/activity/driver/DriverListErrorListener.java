package com.valbetec.activity.driver;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class DriverListErrorListener implements Response.ErrorListener {
   final DriverSeekMapFragment fragment;

   DriverListErrorListener(DriverSeekMapFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onErrorResponse(VolleyError error) {
      Log.d("DriverSeek", "error-->" + error.getMessage());
   }
}
