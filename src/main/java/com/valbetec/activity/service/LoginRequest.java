/*
 * Volley POST request for driver login; getBody sends the phone number and password under the
 * "phone" and "pwd" keys, encoded by RequestParams.
 */
package com.valbetec.activity.service;

import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.network.RequestParams;

final class LoginRequest extends StringRequest {
	final DriverSeekService service;
	private final String phone;
	private final String password;

	LoginRequest(DriverSeekService driverSeekService, String url,
			com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener errorListener, String phone, String password) {
		super(Method.POST, url, listener, errorListener);
		service = driverSeekService;
		this.phone = phone;
		this.password = password;
	}

	@Override
	public final byte[] getBody() {
		RequestParams param = new RequestParams();
		param.put("phone", phone);
		param.put("pwd", password);
		// Only a fixed tag is logged here, unlike the other requests that log their full
		// parameters, so the credentials stay out of the log.
		Log.d("DriverSeek", "postParam login");
		return param.toString().getBytes();
	}
}
