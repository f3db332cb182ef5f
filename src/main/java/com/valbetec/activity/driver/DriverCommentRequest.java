package com.valbetec.activity.driver;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.network.RequestParams;

/**
 * Send POST request to get comments of a driver.
 */
final class DriverCommentRequest extends StringRequest
{
	// Reference to the comments fragment.
	final DriverCommentFragment fragment;

	DriverCommentRequest(DriverCommentFragment fragment, String url, Response.Listener<String> listener, Response.ErrorListener errorListener)
	{
		super(Method.POST, url, listener, errorListener);
		this.fragment = fragment;
	}

	@Override
	public byte[] getBody()
	{
		// Rebuilt on each call, so the driverId current at send time is used.
		RequestParams params = new RequestParams();
		params.put("type", "AMOY_DRIVER_EVA");
		// The driver id is the only key
		params.put("driverid", fragment.driverId);
		fragment.getActivity();
		Log.d("DriverSeek", "getDriverCharges param-->" + params.toString());
		return params.toString().getBytes();
	}
}
