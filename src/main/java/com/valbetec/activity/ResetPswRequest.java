package com.valbetec.activity;

import android.util.Log;

import com.android.volley.toolbox.y;
import com.valbetec.activity.network.RequestParams;

final class ResetPswRequest extends y {
	private final String phone;
	private final String password;
	final ResetkPswActivity activity;

	ResetPswRequest(ResetkPswActivity activity, String url, com.android.volley.p listener,
			com.android.volley.o errlistener, String phone, String password) {
		super(url, listener, errlistener);
		this.activity = activity;
		this.phone = phone;
		this.password = password;
	}

	@Override
	public byte[] j() {
		final RequestParams params = new RequestParams();
		params.put("phone", phone);
		params.put("pwd", password);// 密码
		Log.d("DriverSeek", "postParam reset-->");
		return params.toString().getBytes();
	}
}
