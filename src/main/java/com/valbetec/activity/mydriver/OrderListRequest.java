/*
 * Builds the POST body for one page of the current user's orders. The user id and page number are
 * read from the fragment and activity when Volley sends the request.
 */
package com.valbetec.activity.mydriver;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.network.RequestParams;

final class OrderListRequest extends StringRequest {
  final OrderListFragment fragment;

  OrderListRequest(OrderListFragment olf, String url,
      Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
    super(Method.POST, url, responseListener, errorListener);
    fragment = olf;
  }

  @Override
  public byte[] getBody() {
    RequestParams params = new RequestParams();
    // The fragment must be attached to a MyDriverActivity, or this cast fails.
    params.put("userid",
        ((MyDriverActivity) fragment.getActivity()).app.userId);
    // A refresh always asks for page 0. For example, after two load-mores pageIndex is 3, yet a
    // pull-to-refresh still sends 0.
    if (fragment.firstPage) {
      params.put("pageNum", 0);
    } else {
      params.put("pageNum", fragment.pageIndex);
    }

    Log.d("DriverSeek", "mydirvier param->" + params.toString());

    return params.toString().getBytes();
  }
}
