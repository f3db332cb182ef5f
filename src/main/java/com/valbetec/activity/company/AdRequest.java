/*
 * Volley POST request for the ads shown in the company list. Its body is built from fixed fields
 * plus the app's current city id and a page number.
 */
package com.valbetec.activity.company;

import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.network.RequestParams;

final class AdRequest extends StringRequest
{

	final CompanyActivity activity;
	
	/**
	 * The constructor sets this to zero, so every ad request asks for the first page.
	 */
	private final int pageNum;
	
	@Override
	public final byte[] getBody()
	{
		RequestParams param = new RequestParams();
		param.put("apptype", "TDAIJIA_USER");
		param.put("phonetype", "MS_ANDRIOID");
		param.put("adtype", "ZHUYE");
		param.put("adtoufwz", "JIANGE");
		// The city id is read when Volley asks for the body, so a city change before sending is
		// picked up.
		param.put("cityid", activity.app.cityId);
		param.put("pageNum", pageNum);
		param.put("type", "AMOY_JIANGE_TYPE_COMPANY");
		Log.d("DriverSeek","postParam intervalad driverlist-->" + param.toString());
		// The body is the parameter text encoded with the platform default charset.
		return param.toString().getBytes();
	}
	
	AdRequest(CompanyActivity activity, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener el)
	{
		super(Method.POST, url, listener, el);
		this.activity = activity;
		pageNum = 0;
	}

}
