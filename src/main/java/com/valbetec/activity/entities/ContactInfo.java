package com.valbetec.activity.entities;

/**
 * 联系人：姓名、电话及是否选中
 */
public class ContactInfo {

	public boolean check;
	public String contactName;
	public String contactPhone;

	public ContactInfo(String contactName, String contactPhone) {
		this.contactName = contactName;
		this.contactPhone = contactPhone;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}
}
