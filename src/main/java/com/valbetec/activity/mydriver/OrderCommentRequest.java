/*
 * Builds the POST body for saving an order's comment. The body carries the order id, the serving
 * party id, the comment text and the rating, all read from the activity when Volley sends it.
 */
package com.valbetec.activity.mydriver;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.entities.OrderEntity;
import com.valbetec.activity.network.RequestParams;

final class OrderCommentRequest extends StringRequest {
  final OrderComtActivity activity;

  OrderCommentRequest(final OrderComtActivity oca, String url,
      Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
    super(Method.POST, url, responseListener, errorListener);
    activity = oca;
  }

  @Override
  public byte[] getBody() {
    RequestParams params = new RequestParams();
    params.put("orderid", activity.order.getmId());
    // Company orders send the serving id as companyid. Every other order type sends it as
    // driverid.
    switch (activity.order.getmType()) {
      case OrderEntity.ORDERTYPE_COMPANY:
        params.put("companyid", activity.order.getmServId());
        break;
      default:
        params.put("driverid", activity.order.getmServId());
        break;
    }
    // comment and ratingType are read at send time, so they must be set on the activity before the
    // request is queued.
    params.put("content", activity.comment);
    params.put("grade", activity.ratingType);
    Log.d("DriverSeek", "modify comt -->" + params.toString());
    return params.toString().getBytes();
  }
}
