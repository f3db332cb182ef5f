package com.valbetec.activity.callbacks;

import org.json.JSONObject;

public interface JsonCallback {
	void onJson(JSONObject json);
}
