/*
 * Once a login reply parses as JSON, passes it to the service's callback if one is set, uploads
 * the cached order list and flags the cache as posted, so a successful order reply can clear the
 * cache. A reply that is not JSON skips all of this and is only logged.
 */
package com.valbetec.activity.service;

import android.util.Log;

import com.valbetec.activity.ordercache.OrderCacheHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseListener implements com.android.volley.Response.Listener<String> {
	final DriverSeekService service;

	LoginResponseListener(DriverSeekService service) {
		this.service = service;
	}

	@Override
	public final void onResponse(String response) {

		try {
			JSONObject result = new JSONObject(response);
			if (service.callback != null) {
				service.callback.onJson(result);
			}
			//登录并提交订单后
			JSONObject orderJson = DriverSeekService.createOrderJson(service, OrderCacheHelper.getInstance(service).getOrderList());
			DriverSeekService.sendOrder(service, orderJson);
			//标记缓存订单已提交，提交成功后清空缓存
			DriverSeekService.markOrderPosted(service);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.d("DriverSeek", "response-->" + response);
	}
}
