/*
 * POST request for one company's charge data. The body is built when Volley asks for it and reads
 * the fragment's company id at that moment.
 */
package com.valbetec.activity.company;

import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.network.RequestParams;

final class ChargeRequest extends StringRequest
{
	
	final CompChargeFragment fragment;
	
	@Override
	public final byte[] getBody()
	{
		RequestParams param = new RequestParams();
		param.put("type", "AMOY_COMPANY_CHANGES");
		param.put("companyid", this.fragment.mCompanyId);
		// Charges are always requested as page zero.
		param.put("pageNum", 0);
		Log.d("DriverSeek", "getDriverCharges param-->" + param.toString());
		// The body is the parameter text encoded with the platform default charset.
		return param.toString().getBytes();
	}
	
	ChargeRequest(CompChargeFragment fragment, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener el)
	{
		super(Method.POST, url, listener, el);
		this.fragment = fragment;
	}
}
