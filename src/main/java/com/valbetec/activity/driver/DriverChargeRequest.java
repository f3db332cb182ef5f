package com.valbetec.activity.driver;

import android.util.Log;

import com.android.volley.o;
import com.android.volley.p;
import com.android.volley.toolbox.y;
import com.valbetec.activity.network.RequestParams;

/**
 * Send POST request to get driver charge standard and additional rules.
 */
final class DriverChargeRequest extends y
{
	// Reference to the driver charge fragment
	final DriverChargeFragment fragment;

	DriverChargeRequest(DriverChargeFragment fragment, String url, p listener,
			o errorListener)
	{
		super(url, listener, errorListener);
		this.fragment = fragment;
	}

	@Override
	public byte[] j()
	{
		RequestParams params = new RequestParams();
		params.put("type", "AMOY_DRIVER_CHARGES");
		params.put("driverid", fragment.driverId);
		params.put("lon", ((DriverDetailActivity) fragment.getActivity()).app.mapCenter.getLongitudeE6() / 1e6);
		params.put("lat", ((DriverDetailActivity) fragment.getActivity()).app.mapCenter.getLatitudeE6() / 1e6);
		Log.d("DriverSeek", "getDriverCharges param-->" + params.toString());
		return params.toString().getBytes();
	}

}
