package com.valbetec.activity.service;

import android.util.Log;

import com.valbetec.activity.ordercache.OrderCacheHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseListener implements com.android.volley.p {
	final DriverSeekService service;

	LoginResponseListener(DriverSeekService service) {
		this.service = service;
	}

	@Override
	public final void a(Object t) {

		String response = (String) t;
		try {
			JSONObject result = new JSONObject(response);
			if (service.callback != null) {
				service.callback.onLoginResult(result);
			}
			//登录并提交订单后
			JSONObject orderJson = service.buildOrderJson(OrderCacheHelper.getInstance(service).getOrderList());
			service.postOrder(orderJson);
			//显示浮动窗口
			service.showFloatingWindow();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("DriverSeek", "response-->" + response);
	}
}
