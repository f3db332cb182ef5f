/*
 * Handles the version check reply. When "key" is true it reads the version and the download URL
 * from the nested "list" object and passes them to checkVersion along with the showDialog flag.
 */
package com.valbetec.activity.service;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

final class UpdateCheckResponseListener implements
		com.android.volley.Response.Listener<String> {
	final DriverSeekService service;
	private final boolean showDialog;

	UpdateCheckResponseListener(DriverSeekService driverSeekService,
			boolean showDialg) {
		service = driverSeekService;
		showDialog = showDialg;
	}

	@Override
	public final void onResponse(String response) {
		Log.d("DriverSeek", "check update->" + response);
		try {
			JSONObject jsonObj = new JSONObject(response);
			boolean key = jsonObj.getBoolean("key");
			if (key) {
				JSONObject list = new JSONObject(jsonObj.getString("list"));
				String infobanb = list.getString("infobanb");
				String infourl = list.getString("infourl");
				DriverSeekService.checkVersion(service, infobanb, infourl, showDialog);

			}
		} catch (JSONException e2) {
			e2.printStackTrace();
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// These steps run after every reply, even on parse errors or a false key, so
		// ACTION_VERSIONCHECKCOMPLETE listeners always learn that the check ended once a reply
		// arrives.
		DriverSeekService.markVersionChecked(service);
		Intent broadcastIntent = new Intent(
				"ACTION_VERSIONCHECKCOMPLETE");
		service.sendBroadcast(broadcastIntent);
	}
}
