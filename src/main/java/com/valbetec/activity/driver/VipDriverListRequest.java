/*
 * Builds the POST body for the VIP driver list from the current location, the fragment's pageCount
 * and the city. Unlike the general list request, it sends no "type" and has no refresh case. The
 * page sent is therefore whatever pageCount holds when Volley calls getBody.
 */
package com.valbetec.activity.driver;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.network.RequestParams;

/**
 * Send POST request to get VIP drivers.
 */
final class VipDriverListRequest extends StringRequest
{
	// Save the reference so that we can call more driver list operations
	final DriverListPageFragment fragment;
	
	VipDriverListRequest(DriverListPageFragment fragment, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener)
	{
		super(Method.POST, url, listener, errorListener);
		this.fragment = fragment;
	}

	@Override
	public byte[] getBody()
	{
		RequestParams params = new RequestParams();
		params.put("lon", fragment.app.location.getLongitudeE6() / 1e6);
		params.put("lat", fragment.app.location.getLatitudeE6() / 1e6);
		params.put("pageNum", fragment.pageCount);
		params.put("cityid", fragment.app.cityId);
		Log.d("DriverSeek", "postParam vip driverlist-->" + params.toString());
		return params.toString().getBytes();
	}
}
