package com.valbetec.activity.mydriver;

import android.util.Log;

import com.android.volley.o;
import com.android.volley.p;
import com.android.volley.toolbox.y;
import com.valbetec.activity.network.RequestParams;

final class OrderCommentRequest extends y {
  final OrderComtActivity activity;

  OrderCommentRequest(final OrderComtActivity oca, String url,
      p responseListener, o errorListener) {
    super(url, responseListener, errorListener);
    activity = oca;
  }

  @Override
  public byte[] j() {
    RequestParams params = new RequestParams();
    params.put("orderid", activity.order.getmId());
    switch (activity.order.getmType()) {
      case 1:
        params.put("companyid", activity.order.getmServId());
        break;
      default:
        params.put("driverid", activity.order.getmServId());
        break;
    }
    params.put("content", activity.comment);
    params.put("grade", activity.ratingType);
    Log.d("DriverSeek", "modify comt -->" + params.toString());
    return params.toString().getBytes();
  }
}
