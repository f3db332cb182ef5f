package com.valbetec.activity.mydriver;

import android.util.Log;

import com.android.volley.o;
import com.android.volley.p;
import com.android.volley.toolbox.y;
import com.valbetec.activity.network.RequestParams;

final class OrderListRequest extends y {
  final OrderListFragment fragment;

  OrderListRequest(OrderListFragment olf, String url,
      p responseListener, o errorListener) {
    super(url, responseListener, errorListener);
    fragment = olf;
  }

  @Override
  public byte[] j() {
    RequestParams params = new RequestParams();
    params.put("userid",
        ((MyDriverActivity) fragment.getActivity()).app.currentAdIndex);
    if (fragment.firstPage) {
      params.put("pageNum", 0);
    } else {
      params.put("pageNum", fragment.pageIndex);
    }

    Log.d("DriverSeek", "mydirvier param->" + params.toString());

    return params.toString().getBytes();
  }
}
