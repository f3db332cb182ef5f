/*
 * Holds one restaurant promotion as Strings in a Serializable value: name, place, per-person
 * price, a review text and an image URL.
 */
package com.valbetec.activity.entities;

import java.io.Serializable;

public class PromotionRestEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	/*
	 * 餐馆名
	 */
	String name;
	/**
	 * 餐馆地点
	 */
	String place;

	/**
	 * 人均消费
	 */
	String perPrice;

	/**
	 * 网上评价
	 */
	String what;

	/**
	 * 图片
	 */
	String imgUrl;

	/**
	 * Apart from these getters, the fields have no access modifier, so code in the same package
	 * can read and assign them directly, bypassing the setters.
	 */
	public String getImgUrl() {
		return imgUrl;
	}

	public String getName() {
		return name;
	}

	/**
	 * The price is text, so any number formatting or parsing is up to the caller.
	 */
	public String getPerPrice() {
		return perPrice;
	}

	public String getPlace() {
		return place;
	}

	public String getWhat() {
		return what;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPerPrice(String perPrice) {
		this.perPrice = perPrice;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public void setWhat(String what) {
		this.what = what;
	}

}
