package com.valbetec.activity.mydriver;

import android.util.Log;

import com.android.volley.o;
import com.android.volley.p;
import com.android.volley.toolbox.y;
import com.valbetec.activity.app.BaseActivity;
import com.valbetec.activity.network.RequestParams;

// 请求广告资源的Request
final class AdListRequest extends y {
  private final int pageNum;
  final OrderListFragment fragment;
  AdListRequest(OrderListFragment olf, String url,
      p responseListener, o errorListener) {
    super(url, responseListener, errorListener);
    fragment = olf;
    pageNum = 0;
  }

  @Override
  public byte[] j() {
    RequestParams params = new RequestParams();
    params.put("apptype", "TDAIJIA_USER");
    params.put("phonetype", "MS_ANDRIOID");
    params.put("adtype", "ZHUYE");
    params.put("adtoufwz", "JIANGE");
    params.put("cityid",
        ((BaseActivity) fragment.getActivity()).app.cityId);
    params.put("pageNum", pageNum);
    params.put("type", "AMOY_JIANGE_TYPE_DAIJIA");
    Log.d("DriverSeek",
        "postParam intervalad driverlist-->" + params.toString());

    return params.toString().getBytes();
  }
}
