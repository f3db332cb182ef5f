package com.valbetec.activity.mydriver;

import android.util.Log;

import com.android.volley.o;
import com.android.volley.p;
import com.android.volley.toolbox.y;
import com.valbetec.activity.network.RequestParams;

final class OrderIdRequest extends y {
  final OrderComtActivity activity;
  private final int orderId;

  OrderIdRequest(final OrderComtActivity oca, String url,
      p responseListener, o errorListener,
      int orderId) {
    super(url, responseListener, errorListener);
    activity = oca;
    this.orderId = orderId;
  }

  @Override
  public byte[] j() {
    RequestParams params = new RequestParams();
    params.put("orderid", orderId);
    Log.d("DriverSeek", "order param->" + params.toString());
    return params.toString().getBytes();
  }
}
