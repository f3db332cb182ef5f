/*
 * Volley POST asking the server to send a forget-password verification code to the given phone.
 * The body carries the fixed type "USER_FORGET_PWD" and the phone number. parseNetworkResponse
 * logs a Set-Cookie header only when it starts with JSESSIONID, then hands off to the standard
 * string parsing. The cookie is not stored anywhere here.
 */
package com.valbetec.activity;

import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.network.RequestParams;

/**
 * 请求验证码
 * 
 * @ClassName: ResetVercodeRequest
 */
final class ResetVercodeRequest extends StringRequest {
	private final String phone;
	final ResetkPswActivity activity;

	ResetVercodeRequest(ResetkPswActivity activity, String url, com.android.volley.Response.Listener<String> listener,
			com.android.volley.Response.ErrorListener errlistener, String phone) {
		super(Method.POST, url, listener, errlistener);
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	protected com.android.volley.Response<String> parseNetworkResponse(com.android.volley.NetworkResponse response) {
		// containsKey is checked first, so startsWith is never called on the null that get returns
		// for a missing header.
		if (response.headers.containsKey("Set-Cookie")) {
			if (response.headers.get("Set-Cookie").startsWith("JSESSIONID")) {
				Log.d("DriverSeek", "session -->" + response.headers.get("Set-Cookie"));
			}
		}
		return super.parseNetworkResponse(response);
	}

	@Override
	public byte[] getBody() {
		final RequestParams params = new RequestParams();
		params.put("type", "USER_FORGET_PWD");
		params.put("phone", phone);
		// The full parameter text is logged before it is encoded with the platform default
		// charset.
		Log.d("DriverSeek", "get vercode-->" + params.toString());
		return params.toString().getBytes();
	}
}
