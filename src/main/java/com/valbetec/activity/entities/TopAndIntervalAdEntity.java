/*
 * Holds one advert record as Strings in a Serializable value with plain accessors: business type,
 * id, phone, name, in-app image path and main image path. Nothing here checks or converts the
 * values.
 */
package com.valbetec.activity.entities;

import java.io.Serializable;

public class TopAndIntervalAdEntity implements Serializable {
	/**
	 * A fixed id keeps Java serialization from deriving one from the field layout.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 广告业务类型
	 */
	private String adType;
	/**
	 * 广告id
	 */
	private String adid;
	/**
	 * 电话号码
	 */
	private String phoneNumber;
	/**
	 * 广告名
	 */
	private String adname;

	/**
	 * app内广告图片
	 */
	private String adImgPath;
	/**
	 * 主页图片
	 */
	private String mainImgPath;

	public String getAdImgPath() {
		return adImgPath;
	}

	/**
	 * adType is a free String with no allowed values defined in this class, so callers compare it
	 * themselves with equals.
	 */
	public String getAdType() {
		return adType;
	}

	public String getAdid() {
		return adid;
	}

	public String getAdname() {
		return adname;
	}

	public String getMainImgPath() {
		return mainImgPath;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setAdImgPath(String adImgPath) {
		this.adImgPath = adImgPath;
	}

	public void setAdType(String adType) {
		this.adType = adType;
	}

	public void setAdid(String adid) {
		this.adid = adid;
	}

	public void setAdname(String adname) {
		this.adname = adname;
	}

	public void setMainImgPath(String mainImgPath) {
		this.mainImgPath = mainImgPath;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
}
