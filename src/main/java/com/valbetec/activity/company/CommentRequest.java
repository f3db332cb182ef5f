/*
 * POST request for a company's comments. The body holds a fixed request type and the fragment's
 * companyId, which is read when Volley builds the body.
 */
package com.valbetec.activity.company;

import android.util.Log;

import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.network.RequestParams;

final class CommentRequest extends StringRequest
{
	
	final CompCommentFragment fragment;
	
	CommentRequest(CompCommentFragment fragment, String url, com.android.volley.Response.Listener<String> listener, com.android.volley.Response.ErrorListener el)
	{
		super(Method.POST, url, listener, el);
		this.fragment = fragment;
	}
	
	@Override
	public final byte[] getBody()
	{
		RequestParams param = new RequestParams();
		param.put("type", "AMOY_COMPANY_EVP");
		// The fragment's companyId must be set before the request is sent.
		param.put("companyid", this.fragment.companyId);
		Log.d("DriverSeek", "getDriverCharges param-->" + param.toString());
		// The body is the parameter text encoded with the platform default charset.
		return param.toString().getBytes();
	}
}
