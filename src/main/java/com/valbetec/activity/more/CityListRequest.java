package com.valbetec.activity.more;

import com.android.volley.o;
import com.android.volley.p;
import com.android.volley.toolbox.y;
import com.valbetec.activity.network.RequestParams;

final class CityListRequest extends y {

	final SelectCityActivity activity;

	CityListRequest(SelectCityActivity activity, String url, p responseListener, o errorListener) {
		super(url, responseListener, errorListener);
		this.activity = activity;
	}

	@Override
	public final byte[] j() {
		RequestParams p = new RequestParams();
		p.put("type", "AMOY_CITY_FIRST");
		return p.toString().getBytes();
	}
}
