package com.valbetec.activity.driver;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

final class DriverListResponseListener implements Response.Listener {
   final DriverSeekMapFragment fragment;

   DriverListResponseListener(DriverSeekMapFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onResponse(Object response) {
      String resp = (String) response;

      try {
         JSONObject jsonObj = new JSONObject(resp);
         if (jsonObj.getBoolean("key")) {
            Gson gson = new Gson();
            fragment.drivers = gson.fromJson(jsonObj.getString("list"), new DriverListTypeToken(this).getType());
            fragment.showDriverMarkers();
         }
      } catch (JSONException e) {
         e.printStackTrace();
      }

      Log.d("DriverSeek", "response-->" + resp);
   }
}
