/*
 * Error listener for the order upload: on any Volley error it saves the order JSON it was built
 * with back to the service's order cache, so the next login sends it again.
 */
package com.valbetec.activity.service;

import android.content.Context;

import com.android.volley.VolleyError;
import com.valbetec.activity.network.ProgressErrorListener;

import org.json.JSONObject;

final class RequestErrorHandler extends ProgressErrorListener {
	final DriverSeekService service;
	private final JSONObject params;

	RequestErrorHandler(DriverSeekService driverSeekService, Context context,
			JSONObject orderJson) {
		super(context, true);
		service = driverSeekService;
		params = orderJson;
	}

	@Override
	public final void onErrorResponse(VolleyError volleyerror) {
		DriverSeekService.saveOrderCache(service, params);
	}
}
