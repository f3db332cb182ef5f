package com.valbetec.activity;

import android.util.Log;

import com.android.volley.toolbox.y;
import com.valbetec.activity.network.RequestParams;

/**
 * 请求验证码
 * 
 * @ClassName: ResetVercodeRequest
 */
final class ResetVercodeRequest extends y {
	private final String phone;
	final ResetkPswActivity activity;

	ResetVercodeRequest(ResetkPswActivity activity, String url, com.android.volley.p listener,
			com.android.volley.o errlistener, String phone) {
		super(url, listener, errlistener);
		this.activity = activity;
		this.phone = phone;
	}

	@Override
	protected com.android.volley.n<String> a(com.android.volley.k response) {
		if (response.c.containsKey("Set-Cookie")) {
			if (response.c.get("Set-Cookie").startsWith("JSESSIONID")) {
				Log.d("DriverSeek", "session -->" + response.c.get("Set-Cookie"));
			}
		}
		return super.a(response);
	}

	@Override
	public byte[] j() {
		final RequestParams params = new RequestParams();
		params.put("type", "USER_FORGET_PWD");
		params.put("phone", phone);
		Log.d("DriverSeek", "get vercode-->" + params.toString());
		return params.toString().getBytes();
	}
}
