/*
 * Handles the splash screen's automatic-login reply. On success it copies the user and city ids
 * onto the app; otherwise it shows the server message.
 */
package com.valbetec.activity;

import android.content.Intent;
import android.widget.Toast;

import com.valbetec.activity.app.HomeTabActivity;
import com.valbetec.activity.callbacks.JsonCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseListener implements JsonCallback {
	final FlashServiceConnection connection;
	LoginResponseListener(FlashServiceConnection srv){
		connection=srv;
	}
	@Override
	public final void onJson(JSONObject objectResponse) {
		try {
			if(objectResponse.getBoolean("key")){
				connection.activity.app.userId=objectResponse.getInt("userid");
				connection.activity.app.cityId=objectResponse.getInt("cityid");
			}else{
				connection.activity.showToast(objectResponse.getString("msg"), Toast.LENGTH_SHORT);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// This part runs whatever the outcome, even after a parse error. If the splash animation
		// already ended, it opens the home tabs now; otherwise it sets loginChecked so
		// SplashAnimationListener navigates when the animation ends.
		if (connection.activity.animationDone) {
			Intent it = new Intent(connection.activity, HomeTabActivity.class);
			connection.activity.startActivity(it);
			connection.activity.finish();
		} else {
			connection.activity.loginChecked=true;
		}
	}

}
