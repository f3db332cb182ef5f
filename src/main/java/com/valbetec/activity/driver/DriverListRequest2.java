/*
 * Builds the POST body for one page of the general driver list: a sort type from the fragment's
 * filter, the current location, the page and the city. A refresh always asks for page 0, so the
 * newest drivers come back. Otherwise the fragment's pageIndex is sent.
 */
package com.valbetec.activity.driver;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.network.RequestParams;

/**
 * Send POST request to get the driver list.
 */
final class DriverListRequest2 extends StringRequest
{
	// Save the reference so that we can call more driver list operations
	final DriverListPageFragment fragment;
	
	DriverListRequest2(DriverListPageFragment fragment, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener)
	{
		super(Method.POST, url, listener, errorListener);
		this.fragment = fragment;
	}

	@Override
	public byte[] getBody()
	{
		RequestParams params = new RequestParams();
		// Choose the order type from the filter
		switch(fragment.filterType)
		{
		case 0:
			params.put("type", "AMOY_DRIVER_LENGTH");
			break;
			
		case 1:
			params.put("type", "AMOY_DRIVER_PRICE");
			break;
			
		case 2:
			params.put("type", "AMOY_DRIVER_STAR");
			break;
			
		case 3:
			params.put("type", "AMOY_DRIVER_EXP");
			break;
			
		// For a filter outside 0 to 3, no "type" is put in the body.
		default:
			break;
		}
		// The E6 coordinates are divided by 1e6 to give decimal degrees.
		params.put("lon",fragment.app.location.getLongitudeE6() / 1e6);
		params.put("lat", fragment.app.location.getLatitudeE6() / 1e6);
		if(fragment.refreshing)
		{
			params.put("pageNum", 0);
		}
		else
		{
			params.put("pageNum", fragment.pageIndex);
		}
		params.put("cityid",fragment.app.cityId);
		Log.d("DriverSeek",
				"postParam driverlist -->" + params.toString());
		return params.toString().getBytes();
	}
}
