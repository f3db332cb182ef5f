/*
 * Holds one advert's name, id, phone number, one-line summary and image path, all as Strings,
 * copied in and out through getters and setters with no validation. Being Serializable, it can be
 * passed whole through Java serialization.
 */
package com.valbetec.activity.entities;

import java.io.Serializable;

/**
 * 底部广告实体类
 *
 */
public class BottomAdEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String adname;
	private String adid;
	private String phoneNumber;
	private String adSummary;
	/**
	 * Holds whatever path string the caller sets; nothing here resolves it to a file or URL.
	 */
	private String adImgPath;

	public String getAdImgPath() {
		return adImgPath;
	}

	public String getAdSummary() {
		return adSummary;
	}

	public String getAdid() {
		return adid;
	}

	public String getAdname() {
		return adname;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setAdImgPath(String adImgPath) {
		this.adImgPath = adImgPath;
	}

	public void setAdSummary(String adSummary) {
		this.adSummary = adSummary;
	}

	public void setAdid(String adid) {
		this.adid = adid;
	}

	public void setAdname(String adname) {
		this.adname = adname;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
}
