/*
 * POSTs the request for the first level of the city list. The body holds only type
 * AMOY_CITY_FIRST. SelectCityActivity passes itself as the response listener.
 */
package com.valbetec.activity.more;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.network.RequestParams;

final class CityListRequest extends StringRequest {

	final SelectCityActivity activity;

	CityListRequest(SelectCityActivity activity, String url, Response.Listener<String> responseListener, Response.ErrorListener errorListener) {
		super(Method.POST, url, responseListener, errorListener);
		this.activity = activity;
	}

	@Override
	public final byte[] getBody() {
		RequestParams p = new RequestParams();
		p.put("type", "AMOY_CITY_FIRST");
		return p.toString().getBytes();
	}
}
