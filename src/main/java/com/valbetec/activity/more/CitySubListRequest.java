package com.valbetec.activity.more;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.o;
import com.android.volley.p;
import com.android.volley.toolbox.y;
import com.valbetec.activity.network.RequestParams;

final class CitySubListRequest extends y {

	private final View anchorView;
	final SelectCityActivity activity;
		
	CitySubListRequest(SelectCityActivity activity, String url, p resonseListener, o errorListener, View anchorView) {
		super(url, resonseListener, errorListener);
		this.activity = activity;
		this.anchorView = anchorView;
	}

	@Override
	public final byte[] j() {
		RequestParams p = new RequestParams();
		p.put("name", ((TextView) anchorView).getText().toString());
		p.put("type", "AMOY_CITY_TWO");
		Log.d("DriverSeek", "level 2 _>" + p.toString());
		return p.toString().getBytes();
	}
}
