/*
 * POST request for a page of companies in the app's current city. The page is chosen when Volley
 * builds the body, from the activity's refreshing flag and page counter.
 */
package com.valbetec.activity.company;

import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.network.RequestParams;

final class CompanyListRequest  extends StringRequest
{

	final CompanyActivity activity;
	
	@Override
	public final byte[] getBody()
	{
		RequestParams param = new RequestParams();
		param.put("type", "AMOY_COMPANY_LIST");
		param.put("cityid", activity.app.cityId);
        // A refresh asks for page 0. Otherwise the current counter is sent: after two load-mores,
        // page is 3.
        if(activity.refreshing)
        {
       	 param.put("pageNum", 0);
            }
        else
        {
        	param.put("pageNum", activity.page);
            }
		Log.d("DriverSeek","postParam company list-->" + param.toString());
		return param.toString().getBytes();
	}
	
	CompanyListRequest(CompanyActivity activity, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener el)
	{
		super(Method.POST, url, listener, el);
		this.activity = activity;
	}

}
