/*
 * Plain data holder for one phone advertisement: its id, its name, the image's path on the server
 * and the web page opened when the image is clicked. The fields are protected, so subclasses in
 * this package can read them directly.
 */
package com.valbetec.activity.entities;

/**
 * 手机广告实体类
 */
public class AdEntity {

	protected String adid; // 广告id
	protected String adname; // 广告名称
	protected String adImgPath; // 图片在服务器上的路径
	protected String adUrl; // 点击广告图片打开的网页地址

	public String getAdImgPath() {
		return adImgPath;
	}

	public String getAdUrl() {
		return adUrl;
	}

	public String getAdid() {
		return adid;
	}

	public String getAdname() {
		return adname;
	}

	public void setAdImgPath(String adImgPath) {
		this.adImgPath = adImgPath;
	}

	public void setAdUrl(String adUrl) {
		this.adUrl = adUrl;
	}

	public void setAdid(String adid) {
		this.adid = adid;
	}

	public void setAdname(String adname) {
		this.adname = adname;
	}

}
