/*
 * Volley POST request that uploads cached orders; getBody builds the form body from the order JSON
 * given at construction, so it sends whatever that object holds when Volley asks for the body.
 */
package com.valbetec.activity.service;

import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.network.RequestParams;

import org.json.JSONObject;

final class AddOrderRequest extends StringRequest {
	final DriverSeekService service;
	private final JSONObject orderList;

	AddOrderRequest(DriverSeekService driverSeekService, String url,
			com.android.volley.Response.Listener<String> l, com.android.volley.Response.ErrorListener errorListener,
			JSONObject orderJson) {
		super(Method.POST, url, l, errorListener);
		service = driverSeekService;
		orderList = orderJson;
	}

	@Override
	public final byte[] getBody() {
		RequestParams param = new RequestParams();
		param.put("orderlist", orderList.toString());
		Log.d("DriverSeek", "add order param->" + param.toString());
		// String.getBytes() with no argument encodes with the platform default charset.
		return param.toString().getBytes();
	}
}
