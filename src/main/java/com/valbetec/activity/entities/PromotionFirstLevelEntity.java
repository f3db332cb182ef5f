/*
 * Holds a promotion category's name, image path and an advert id, all Strings, as a Serializable
 * value with plain accessors.
 */
package com.valbetec.activity.entities;

import java.io.Serializable;

/**
 * 推广一级类型
 *
 */
public class PromotionFirstLevelEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 类型名称
	 */
	private String typeName;
	/**
	 * 图片路径相对路径
	 */
	private String typeImgPath;

	private String advId;

	public String getAdvId() {
		return advId;
	}

	/**
	 * Returns the relative path as stored; joining it with a base URL or directory is left to the
	 * caller.
	 */
	public String getTypeImgPath() {
		return typeImgPath;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setAdvId(String advId) {
		this.advId = advId;
	}

	public void setTypeImgPath(String typeImgPath) {
		this.typeImgPath = typeImgPath;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

}
