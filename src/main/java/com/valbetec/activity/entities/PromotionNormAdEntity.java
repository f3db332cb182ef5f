/*
 * Extends AdEntity with phone, summary, main image, address, memo and coordinates, and makes the
 * whole advert Parcelable. adImgPath, adUrl, adid and adname are not declared here, so they come
 * from AdEntity, and the overriding accessors read and assign those inherited fields directly.
 * writeToParcel sends those four inherited strings together with the seven fields declared here.
 */
package com.valbetec.activity.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class PromotionNormAdEntity extends AdEntity implements Parcelable {
	/**
	 * Looked up by name when a PromotionNormAdEntity is rebuilt from a Parcel; its reads must
	 * follow writeToParcel's order.
	 */
	public static final Parcelable.Creator<PromotionNormAdEntity> CREATOR = new PromotionNormAdEntityCreator();

	/**
	 * 电话号码
	 */
	private String phoneNumber;
	/**
	 * 一行简介
	 */
	private String adSummary;
	/**
	 * 主页图片
	 */
	private String mainImgPath;
	/**
	 * 地点
	 */
	private String address;
	/**
	 * 介绍
	 */
	private String memo;
	/**
	 * 纬线
	 */
	private double lat;
	/**
	 * 经线
	 */
	private double lng;

	/**
	 * Reads the inherited adImgPath field directly.
	 */
	@Override
	public String getAdImgPath() {
		return adImgPath;
	}

	public String getAdSummary() {
		return adSummary;
	}

	@Override
	public String getAdUrl() {
		return adUrl;
	}

	public String getAddress() {
		return address;
	}

	@Override
	public String getAdid() {
		return adid;
	}

	@Override
	public String getAdname() {
		return adname;
	}

	/**
	 * lat and lng default to 0.0 until set, which is a valid coordinate, so an unset position
	 * cannot be told from one at 0,0.
	 */
	public double getLat() {
		return lat;
	}

	public double getLng() {
		return lng;
	}

	public String getMainImgPath() {
		return mainImgPath;
	}

	public String getMemo() {
		return memo;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	@Override
	public void setAdImgPath(String adImgPath) {
		this.adImgPath = adImgPath;
	}

	public void setAdSummary(String adSummary) {
		this.adSummary = adSummary;
	}

	@Override
	public void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	@Override
	public void setAdid(String adid) {
		this.adid = adid;
	}

	@Override
	public void setAdname(String adname) {
		this.adname = adname;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public void setMainImgPath(String mainImgPath) {
		this.mainImgPath = mainImgPath;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes nine strings, mixing inherited and own fields in this order, then lat and lng as
		// doubles last. Parcel data has no names, so a reader must take nine strings then two
		// doubles in the same sequence, or adUrl would land in adSummary.
		dest.writeString(adImgPath);
		dest.writeString(adSummary);
		dest.writeString(adUrl);
		dest.writeString(address);
		dest.writeString(adid);
		dest.writeString(adname);
		dest.writeString(mainImgPath);
		dest.writeString(memo);
		dest.writeString(phoneNumber);
		dest.writeDouble(lat);
		dest.writeDouble(lng);
	}
}
