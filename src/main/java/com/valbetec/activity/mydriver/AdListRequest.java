/*
 * Builds the POST request for the ad list shown between orders. The body is assembled lazily in
 * getBody from fixed ad-type fields plus the current city id.
 */
package com.valbetec.activity.mydriver;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.app.BaseActivity;
import com.valbetec.activity.network.RequestParams;

// 请求广告资源的Request
final class AdListRequest extends StringRequest {
  private final int pageNum;
  final OrderListFragment fragment;
  AdListRequest(OrderListFragment olf, String url,
      Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
    super(Method.POST, url, responseListener, errorListener);
    fragment = olf;
    // Always 0, so every request asks for the same ad page.
    pageNum = 0;
  }

  @Override
  public byte[] getBody() {
    RequestParams params = new RequestParams();
    params.put("apptype", "TDAIJIA_USER");
    params.put("phonetype", "MS_ANDRIOID");
    params.put("adtype", "ZHUYE");
    params.put("adtoufwz", "JIANGE");
    // The hosting activity must be a BaseActivity, or this cast fails when Volley builds the body.
    params.put("cityid",
        ((BaseActivity) fragment.getActivity()).app.cityId);
    params.put("pageNum", pageNum);
    params.put("type", "AMOY_JIANGE_TYPE_DAIJIA");
    Log.d("DriverSeek",
        "postParam intervalad driverlist-->" + params.toString());

    // The body is the parameter set's string form, encoded with the platform default charset.
    return params.toString().getBytes();
  }
}
