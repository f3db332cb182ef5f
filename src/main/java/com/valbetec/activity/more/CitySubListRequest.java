/*
 * POSTs the second-level request for one entry with type AMOY_CITY_TWO. The entry is named by the
 * text of the tapped view.
 */
package com.valbetec.activity.more;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.network.RequestParams;

final class CitySubListRequest extends StringRequest {

	private final View anchorView;
	final SelectCityActivity activity;
		
	CitySubListRequest(SelectCityActivity activity, String url, Response.Listener<String> resonseListener, Response.ErrorListener errorListener, View anchorView) {
		super(Method.POST, url, resonseListener, errorListener);
		this.activity = activity;
		this.anchorView = anchorView;
	}

	@Override
	public final byte[] getBody() {
		RequestParams p = new RequestParams();
		// The text is read when Volley calls getBody, not at construction, so it is whatever the
		// view shows then. The anchor must be a TextView.
		p.put("name", ((TextView) anchorView).getText().toString());
		p.put("type", "AMOY_CITY_TWO");
		Log.d("DriverSeek", "level 2 _>" + p.toString());
		return p.toString().getBytes();
	}
}
