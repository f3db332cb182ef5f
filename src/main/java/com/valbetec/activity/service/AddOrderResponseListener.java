/*
 * Handles the server's reply to an order upload. A JSON reply whose "key" is true clears the local
 * order cache, but only when the service has flagged the cached orders as posted.
 */
package com.valbetec.activity.service;

import android.util.Log;

import com.valbetec.activity.ordercache.OrderCacheHelper;

import org.json.JSONException;
import org.json.JSONObject;

final class AddOrderResponseListener implements
		com.android.volley.Response.Listener<String> {
	final DriverSeekService service;

	AddOrderResponseListener(DriverSeekService service) {
		this.service = service;
	}

	@Override
	public final void onResponse(String response) {
		try {
			JSONObject result = new JSONObject(response);
			boolean key = result.getBoolean("key");
			if (key) {
				if (service.orderPosted) {
					OrderCacheHelper.getInstance(service).clearOrders();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The raw reply is logged in every case, including after a parse failure, which leaves the
		// cache untouched.
		Log.d("DriverSeek", "add order response-->" + response);
	}
}
