/*
 * Volley POST that sends only the phone number and the new password for a reset. The body is
 * assembled when Volley asks for it and encoded from the RequestParams text form with the platform
 * default charset.
 */
package com.valbetec.activity;

import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.network.RequestParams;

final class ResetPswRequest extends StringRequest {
	private final String phone;
	private final String password;
	final ResetkPswActivity activity;

	ResetPswRequest(ResetkPswActivity activity, String url, com.android.volley.Response.Listener<String> listener,
			com.android.volley.Response.ErrorListener errlistener, String phone, String password) {
		super(Method.POST, url, listener, errlistener);
		this.activity = activity;
		this.phone = phone;
		this.password = password;
	}

	@Override
	public byte[] getBody() {
		final RequestParams params = new RequestParams();
		params.put("phone", phone);
		params.put("pwd", password);// 密码
		// Only a marker is logged here, not the parameter values.
		Log.d("DriverSeek", "postParam reset-->");
		return params.toString().getBytes();
	}
}
