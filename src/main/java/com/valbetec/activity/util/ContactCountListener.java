package com.valbetec.activity.util;

/**
 * 已读取的联系人数
 */
public interface ContactCountListener {
	void onCount(int count);
}
