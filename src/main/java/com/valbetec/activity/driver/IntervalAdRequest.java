/*
 * Builds the POST body that asks the ad service for the ads placed between driver rows. The body
 * is tagged with fixed app, platform and placement codes, plus the city and a sort code from the
 * fragment's current filter. pageNum is set to 0 in the constructor and never changed, so every
 * request asks for the first page.
 */
package com.valbetec.activity.driver;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.network.RequestParams;

/**
 * Send POST request to advertise service to get the interval ads.
 */
final class IntervalAdRequest extends StringRequest
{
	// Save the reference so that we can call fragment operations
	final DriverListPageFragment fragment;	
	private final int pageNum;
	
	IntervalAdRequest(DriverListPageFragment fragment, String url, Response.Listener<String> listener,
			Response.ErrorListener errorListener)
	{
		super(Method.POST, url, listener, errorListener);
		this.fragment = fragment;
		pageNum = 0;
	}

	@Override
	public byte[] getBody()
	{
		RequestParams postParams = new RequestParams();
		// For Android
		postParams.put("apptype", "TDAIJIA_USER");
		postParams.put("phonetype", "MS_ANDRIOID");
		postParams.put("adtype", "ZHUYE");
		postParams.put("adtoufwz", "JIANGE");
		postParams.put("cityid", fragment.app.cityId);
		postParams.put("pageNum", pageNum);
		
		// Next, we prepare the filter string
		String orderBy = null;
		// Each filter index 0 to 3 maps to an ad sort code, in the same order as the driver list
		// types in DriverListRequest2. An index outside 0 to 3 leaves orderBy null, and that null
		// is passed to put as "type".
		switch(fragment.filterType)
		{
		case 0:
			orderBy = "AMOY_JIANGE_TYPE_JULI";
			break;
			
		case 1:
			orderBy = "AMOY_JIANGE_TYPE_JIAGE";
			break;
			
		case 2:
			orderBy = "AMOY_JIANGE_TYPE_XINGJI";
			break;
			
		case 3:
			orderBy = "AMOY_JIANGE_TYPE_JIALING";
			break;
			
		default:
			break; 
		}
		postParams.put("type", orderBy);

		Log.d("DriverSeek", "postParam intervalad driverlist-->" + postParams.toString());

		return postParams.toString().getBytes();
	}
}
