/*
 * POSTs a body with two fields, type and client, both fixed at construction. The caller picks the
 * URL and listeners.
 */
package com.valbetec.activity.more;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.network.RequestParams;

final class MoreRequest extends StringRequest {

	private final String client;
	private final String requestType;
	final MoreActivity moreActivity;
	
	MoreRequest(MoreActivity moreActivity, String url, Response.Listener<String> resonseListener,
			Response.ErrorListener errorListener, String type, String client) {
		super(Method.POST, url, resonseListener, errorListener);
		this.moreActivity = moreActivity;
		requestType = type;
		this.client = client;
	}

	@Override
	public final byte[] getBody() {
		RequestParams p = new RequestParams();
		p.put("type", requestType);
		p.put("client", client);
		// The body is rebuilt on every call, so a retry sends the same two fields.
		return p.toString().getBytes();
	}
}
