/*
 * Volley POST that submits the phone number and the SMS verification code under the type
 * "USER_FORGET_PWD". The body is rebuilt from the constructor's fields whenever Volley requests it
 * and encoded with the platform default charset.
 */
package com.valbetec.activity;

import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.network.RequestParams;

/**
 * 验证手机号
 * 
 * @ClassName: ResetVerifyRequest
 */
final class ResetVerifyRequest extends StringRequest {
	private final String phone;
	private final String num;
	final ResetkPswActivity activity;

	ResetVerifyRequest(ResetkPswActivity activity, String url, com.android.volley.Response.Listener<String> listener,
			com.android.volley.Response.ErrorListener errlistener, String phone, String num) {
		super(Method.POST, url, listener, errlistener);
		this.activity = activity;
		this.phone = phone;
		this.num = num;
	}

	@Override
	public byte[] getBody() {
		final RequestParams params = new RequestParams();
		params.put("phone", phone);
		params.put("type", "USER_FORGET_PWD");
		params.put("num", num); // num手机收到的验证码
		// The whole parameter text, code included, goes to the debug log.
		Log.d("DriverSeek", "postParam reset-->" + params.toString());
		return params.toString().getBytes();
	}

}
