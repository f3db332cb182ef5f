package com.valbetec.activity.company;

import android.util.Log;

import com.android.volley.toolbox.y;
import com.valbetec.activity.network.RequestParams;

final class CommentRequest extends y
{
	
	final CompCommentFragment fragment;
	
	CommentRequest(CompCommentFragment fragment, String url, com.android.volley.p listener, com.android.volley.o el)
	{
		super(url, listener, el);
		this.fragment = fragment;
	}
	
	@Override
	public final byte[] j()
	{
		RequestParams param = new RequestParams();
		param.put("type", "AMOY_COMPANY_EVP");
		param.put("companyid", this.fragment.companyId);
		Log.d("DriverSeek", "getDriverCharges param-->" + param.toString());
		return param.toString().getBytes();
	}
}
