package com.valbetec.activity.driver;

import android.util.Log;

import com.android.volley.o;
import com.android.volley.p;
import com.android.volley.toolbox.y;
import com.valbetec.activity.network.RequestParams;

/**
 * Send POST request to get VIP drivers.
 */
final class VipDriverListRequest extends y
{
	// Save the reference so that we can call more driver list operations
	final DriverListPageFragment fragment;
	
	VipDriverListRequest(DriverListPageFragment fragment, String url, p listener,
			o errorListener)
	{
		super(url, listener, errorListener);
		this.fragment = fragment;
	}

	@Override
	public byte[] j()
	{
		RequestParams params = new RequestParams();
		params.put("lon", ((DriverActivity) fragment.getActivity()).app.mapCenter.getLongitudeE6() / 1e6);
		params.put("lat", ((DriverActivity) fragment.getActivity()).app.mapCenter.getLatitudeE6() / 1e6);
		params.put("pageNum", fragment.pageCount);
		params.put("cityid", ((DriverActivity) fragment.getActivity()).app.cityCode);
		Log.d("DriverSeek", "postParam vip driverlist-->" + params.toString());
		return params.toString().getBytes();
	}
}
