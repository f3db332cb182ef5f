package com.valbetec.activity;

import android.util.Log;

import com.android.volley.toolbox.y;
import com.valbetec.activity.network.RequestParams;

/**
 * 验证手机号
 * 
 * @ClassName: ResetVerifyRequest
 */
final class ResetVerifyRequest extends y {
	private final String phone;
	private final String num;
	final ResetkPswActivity activity;

	ResetVerifyRequest(ResetkPswActivity activity, String url, com.android.volley.p listener,
			com.android.volley.o errlistener, String phone, String num) {
		super(url, listener, errlistener);
		this.activity = activity;
		this.phone = phone;
		this.num = num;
	}

	@Override
	public byte[] j() {
		final RequestParams params = new RequestParams();
		params.put("phone", phone);
		params.put("type", "USER_FORGET_PWD");
		params.put("num", num); // num手机收到的验证码
		Log.d("DriverSeek", "postParam reset-->" + params.toString());
		return params.toString().getBytes();
	}

}
