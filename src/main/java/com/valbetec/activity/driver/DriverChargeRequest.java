/*
 * Builds the POST body for the driver charge query from the fragment's driver id and the app's
 * location. Volley calls getBody when it sends the request, so the values are read from the
 * fragment at that moment. The fragment must then be attached to a DriverDetailActivity, because
 * the body reads the location through that activity.
 */
package com.valbetec.activity.driver;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.network.RequestParams;

/**
 * Send POST request to get driver charge standard and additional rules.
 */
final class DriverChargeRequest extends StringRequest
{
	// Reference to the driver charge fragment
	final DriverChargeFragment fragment;

	DriverChargeRequest(DriverChargeFragment fragment, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener)
	{
		super(Method.POST, url, listener, errorListener);
		this.fragment = fragment;
	}

	@Override
	public byte[] getBody()
	{
		RequestParams params = new RequestParams();
		params.put("type", "AMOY_DRIVER_CHARGES");
		params.put("driverid", fragment.driverId);
		// The E6 integer is divided by 1e6 to give decimal degrees, e.g. 118089000 becomes
		// 118.089.
		params.put("lon", ((DriverDetailActivity) fragment.getActivity()).app.location.getLongitudeE6() / 1e6);
		params.put("lat", ((DriverDetailActivity) fragment.getActivity()).app.location.getLatitudeE6() / 1e6);
		Log.d("DriverSeek", "getDriverCharges param-->" + params.toString());
		return params.toString().getBytes();
	}

}
