package com.valbetec.activity.company;

import android.util.Log;

import com.android.volley.toolbox.y;
import com.valbetec.activity.network.RequestParams;

final class ChargeRequest extends y
{
	
	final CompChargeFragment fragment;
	
	@Override
	public final byte[] j()
	{
		RequestParams param = new RequestParams();
		param.put("type", "AMOY_COMPANY_CHANGES");
		param.put("companyid", CompChargeFragment.companyId);
		param.put("pageNum", 0);
		Log.d("DriverSeek", "getDriverCharges param-->" + param.toString());
		return param.toString().getBytes();
	}
	
	ChargeRequest(CompChargeFragment fragment, String url, com.android.volley.p listener, com.android.volley.o el)
	{
		super(url, listener, el);
		this.fragment = fragment;
	}
}
