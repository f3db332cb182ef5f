/*
 * POST request whose body holds only the order id given at construction. It is logged before
 * sending.
 */
package com.valbetec.activity.mydriver;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.network.RequestParams;

final class OrderIdRequest extends StringRequest {
  final OrderComtActivity activity;
  /**
   * Captured once in the constructor; later changes on the activity do not affect this request.
   */
  private final int orderId;

  OrderIdRequest(final OrderComtActivity oca, String url,
      Response.Listener<String> responseListener, Response.ErrorListener errorListener,
      int orderId) {
    super(Method.POST, url, responseListener, errorListener);
    activity = oca;
    this.orderId = orderId;
  }

  @Override
  public byte[] getBody() {
    RequestParams params = new RequestParams();
    params.put("orderid", orderId);
    Log.d("DriverSeek", "order param->" + params.toString());
    return params.toString().getBytes();
  }
}
