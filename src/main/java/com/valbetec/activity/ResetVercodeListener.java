/*
 * Handles the reply to a verification-code request by dismissing any loading dialog first and then
 * showing the JSON "msg" as a toast. The "key" field is not read.
 */
package com.valbetec.activity;

import android.util.Log;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class ResetVercodeListener implements com.android.volley.Response.Listener<String> {
	final ResetkPswActivity activity;

	ResetVercodeListener(ResetkPswActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(String body) {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		try {
			final JSONObject jsonObject = new JSONObject(body);
			final String msg = jsonObject.getString("msg");
			activity.showToast(msg, Toast.LENGTH_SHORT);
			// Logged only after the toast, so a body that fails to parse is never logged here.
			Log.d("DriverSeek", "vercode-->response" + body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
