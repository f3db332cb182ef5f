package com.valbetec.activity.callbacks;

public interface IntCallback {
	void onCode(int code);
}
