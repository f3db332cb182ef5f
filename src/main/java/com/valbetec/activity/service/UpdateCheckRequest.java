/*
 * Volley POST request asking the server for the latest version; the body always carries the fixed
 * pairs type=tdj and model=android, encoded by RequestParams and logged before sending.
 */
package com.valbetec.activity.service;

import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.network.RequestParams;

final class UpdateCheckRequest extends StringRequest {
	final DriverSeekService service;

	UpdateCheckRequest(DriverSeekService driverSeekService, String url,
			com.android.volley.Response.Listener<String> l, com.android.volley.Response.ErrorListener er) {
		super(Method.POST, url, l, er);
		service = driverSeekService;
	}

	@Override
	public final byte[] getBody() {
		RequestParams param = new RequestParams();
		param.put("type", "tdj");
		param.put("model", "android");
		Log.d("DriverSeek", "check update request->" + param.toString());
		return param.toString().getBytes();
	}

}
