package com.valbetec.activity.service;

import android.util.Log;

import com.android.volley.toolbox.y;
import com.valbetec.activity.network.RequestParams;

final class UpdateCheckRequest extends y {
	final DriverSeekService service;

	UpdateCheckRequest(DriverSeekService driverSeekService, String url,
			com.android.volley.p l, com.android.volley.o er) {
		super(url, l, er);
		service = driverSeekService;
	}

	@Override
	public final byte[] j() {
		RequestParams param = new RequestParams();
		param.put("type", "tdj");
		param.put("model", "android");
		Log.d("DriverSeek", "check update request->" + param.toString());
		return param.toString().getBytes();
	}

}
