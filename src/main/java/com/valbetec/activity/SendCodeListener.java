/*
 * Handles the register screen's send-code reply. It dismisses the progress dialog and shows the
 * server's "msg" text. When "key" is true, it fades the phone container in over 600 ms, and
 * FadeInListener makes it visible as the animation starts. A reply that is not valid JSON, or
 * lacks these fields, is only logged.
 */
package com.valbetec.activity;

import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

final class SendCodeListener implements Response.Listener<String> {
	final RegisterActivity activity;

	SendCodeListener(RegisterActivity mActivity) {
		activity = mActivity;
	}

	@Override
	public final void onResponse(String resp) {
		// The dialog is created on the send tap, so it is normally set; the check keeps a reply
		// with no dialog from failing.
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}			
		try {
			JSONObject object = new JSONObject(resp);
			activity.showToast(object.getString("msg"),Toast.LENGTH_SHORT);
			Log.d("DriverSeek","vercode-->"+"response"+resp);
			if(object.getBoolean("key")){
				//fade in
				Animation ani = AnimationUtils.loadAnimation(activity,R.anim.checked_item);
				ani.setDuration(600);
				ani.setAnimationListener(new FadeInListener(this));
				activity.phoneLayout.startAnimation(ani);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
