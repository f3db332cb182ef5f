package com.valbetec.activity.util;

import com.valbetec.activity.entities.ContactInfo;

import java.util.ArrayList;

/**
 * 联系人读取完成
 */
public interface ContactsListener {
	void onContacts(ArrayList<ContactInfo> contacts);
}
