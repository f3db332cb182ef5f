/*
 * Handles a reset-step reply by reading "key" and "msg" from the JSON body. A true "key" relabels
 * the confirm button with the forget-password title. The "msg" toast is shown whether "key" is
 * true or false, and the loading dialog is dismissed afterwards.
 */
package com.valbetec.activity;

import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

final class ResetResultListener implements com.android.volley.Response.Listener<String> {
	final ResetkPswActivity activity;

	ResetResultListener(ResetkPswActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onResponse(String body) {
		try {
			Log.d("DriverSeek", body);
			final JSONObject jsonObject = new JSONObject(body);
			final boolean success = jsonObject.getBoolean("key");
			if (success) {
				((Button) activity.findViewById(R.id.confirm_button)).setText(R.string.forget_psw_title);
			}

			// Read outside the success branch, so if "msg" is missing a JSONException skips the
			// toast even after the button has been relabelled.
			final String msg = jsonObject.getString("msg");
			activity.showToast(msg, Toast.LENGTH_SHORT);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.loadingDialog.dismiss();
	}
}
