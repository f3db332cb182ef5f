package com.valbetec.activity.service;

import android.util.Log;

import com.android.volley.toolbox.y;
import com.valbetec.activity.network.RequestParams;

import org.json.JSONObject;

final class AddOrderRequest extends y {
	final DriverSeekService service;
	private final JSONObject orderList;

	AddOrderRequest(DriverSeekService driverSeekService, String url,
			com.android.volley.p l, com.android.volley.o errorListener,
			JSONObject orderJson) {
		super(url, l, errorListener);
		service = driverSeekService;
		orderList = orderJson;
	}

	@Override
	public final byte[] j() {
		RequestParams param = new RequestParams();
		param.put("orderlist", orderList.toString());
		Log.d("DriverSeek", "add order param->" + param.toString());
		return param.toString().getBytes();
	}
}
