package com.valbetec.activity.service;

import android.util.Log;

import com.android.volley.toolbox.y;
import com.valbetec.activity.network.RequestParams;

final class LoginRequest extends y {
	final DriverSeekService service;
	private final String phone;
	private final String password;

	LoginRequest(DriverSeekService driverSeekService, String url,
			com.android.volley.p l, com.android.volley.o que, String phone, String password) {
		super(url, l, que);
		service = driverSeekService;
		this.phone = phone;
		this.password = password;
	}

	@Override
	public final byte[] j() {
		RequestParams param = new RequestParams();
		param.put("phone", phone);
		param.put("pwd", password);
		Log.d("DriverSeek", "postParam login");
		return param.toString().getBytes();
	}
}
