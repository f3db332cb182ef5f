package com.valbetec.activity.callbacks;

public interface StringCallback {
	void onValue(String value);
}
