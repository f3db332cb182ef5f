package com.valbetec.activity.callbacks;

/** 1: cancel, 2: confirm */
public interface CountCallback {
	void onCount(int count);
}
