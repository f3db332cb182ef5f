package com.valbetec.activity.driver;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.network.RequestParams;

final class DriverListRequest extends StringRequest {
   final DriverSeekMapFragment fragment;

   DriverListRequest(DriverSeekMapFragment fragment, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
      super(Method.POST, url, responseListener, errorListener);
      this.fragment = fragment;
   }

   public final byte[] getBody() {
      RequestParams params = new RequestParams();
      params.put("cityid", this.fragment.app.cityId);
      params.put("pageNum", 0);
      params.put("type", "AMOY_DRIVER_LENGTH");
      params.put("lat", this.fragment.app.location.getLatitudeE6() / 1e6);
      params.put("lon", this.fragment.app.location.getLongitudeE6() / 1e6);
      return params.toString().getBytes();
   }
}
