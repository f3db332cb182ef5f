/*
 * Posts the register screen's send-code request. The body is RequestParams text with type
 * USER_REGISTRA and the phone number. While the reply is parsed, the JSESSIONID cookie value is
 * stored on the activity.
 */
package com.valbetec.activity;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.valbetec.activity.network.RequestParams;

final class SessionRequest extends StringRequest {
	final RegisterActivity activity;
	private final String phone;

	SessionRequest(RegisterActivity mActivity,String url,
			Response.Listener<String> listener, Response.ErrorListener errorListener,String phone) {
		super(Method.POST, url, listener, errorListener);
		activity = mActivity;
		this.phone=phone;
	}

	@Override
	protected final Response<String> parseNetworkResponse(NetworkResponse response) {
		// keep the session id from the JSESSIONID cookie
		if (response.headers.containsKey("Set-Cookie")) {
			// Only a Set-Cookie header that starts with JSESSIONID is used. For "JSESSIONID=abc;
			// Path=/", the split on ";" gives "JSESSIONID=abc", the split on "=" gives "abc", and
			// that is stored as sessionId.
			if (response.headers.get("Set-Cookie").startsWith("JSESSIONID")) {
				String cookie = response.headers.get("Set-Cookie");
				Log.d("DriverSeek", "session -->" + cookie);
				if (cookie.length() > 0) {
					String[] pairs = cookie.split(";");
					String sessionPair = pairs[0];
					String[] keyValue = sessionPair.split("=");
					activity.sessionId = keyValue[1];
				}
			}
		}
		// StringRequest still decodes the body and passes it to SendCodeListener.
		return super.parseNetworkResponse(response);
	}

	@Override
	public final byte[] getBody() {
		RequestParams params = new RequestParams();
		params.put("type", "USER_REGISTRA");
		params.put("phone", phone);
		Log.d("DriverSeek", "get vercode-->" + params.toString());
		// String.getBytes() with no argument encodes with the platform default charset.
		return params.toString().getBytes();
	}

}
