/*
 * Handles the reply to a password-reset POST by parsing the body as JSON. When "key" is true, it
 * records the returned user id in the app object, stores the registered flag, phone and new
 * password in preferences under MD5-hashed keys, and finishes the activity. When "key" is false,
 * it shows the server's "msg" as a toast. The loading dialog is dismissed afterwards.
 */
package com.valbetec.activity;

import android.util.Log;
import android.widget.Toast;

import com.valbetec.activity.util.ConfigPrefs;
import com.valbetec.activity.util.Utils;

import org.json.JSONException;
import org.json.JSONObject;

final class ResetPswListener implements com.android.volley.Response.Listener<String> {
	private final String phone;
	private final String password;
	final ResetkPswActivity activity;

	ResetPswListener(ResetkPswActivity activity, String phone, String password) {
		this.activity = activity;
		this.phone = phone;
		this.password = password;
	}

	@Override
	public final void onResponse(String body) {
		try {
			Log.d("DriverSeek", body);
			final JSONObject jsonObject = new JSONObject(body);
			final boolean key = jsonObject.getBoolean("key");
			if (key) {
				// 返回的userid
				final int userId = jsonObject.getInt("userid");
				activity.app.userId = userId;
				ConfigPrefs.putString(activity, Utils.md5("registered"), Utils.md5("1"));
				ConfigPrefs.putString(activity, Utils.md5("cellphonenum"), phone);
				ConfigPrefs.putString(activity, Utils.md5("cellphonepsw"), password);

				// No broadcast is sent here before finishing, unlike the registration listener.
				activity.finish();
			} else {
				final String msg = jsonObject.getString("msg");
				activity.showToast(msg, Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached after either branch and after a JSONException, so the dialog closes in all three
		// cases.
		activity.loadingDialog.dismiss();
	}
}
