/*
 * Holds one promoted app entry as a Serializable value with unchecked getters and setters. The
 * entry has a system string, a model name, an extra text field, an int flag, an int id and a local
 * path.
 */
package com.valbetec.activity.entities;

import java.io.Serializable;

/**
 * 推广app实体类
 *
 */
public class PromotAppEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String mobilesystem;
	private String modelname;
	private String mobileexpand;
	/**
	 * 0-1
	 */
	private int sendclent;
	private int mobileid;

	/**
	 * Defaults to null until setLocalPath is called, so readers must handle an entry with no path.
	 */
	private String localPath;

	public String getLocalPath() {
		return localPath;
	}

	public String getMobileexpand() {
		return mobileexpand;
	}

	public int getMobileid() {
		return mobileid;
	}

	public String getMobilesystem() {
		return mobilesystem;
	}

	public String getModelname() {
		return modelname;
	}

	/**
	 * Returns the int as stored; setSendclent does not enforce the 0-1 range given in the field
	 * note.
	 */
	public int getSendclent() {
		return sendclent;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public void setMobileexpand(String mobileexpand) {
		this.mobileexpand = mobileexpand;
	}

	public void setMobileid(int mobileid) {
		this.mobileid = mobileid;
	}

	public void setMobilesystem(String mobilesystem) {
		this.mobilesystem = mobilesystem;
	}

	public void setModelname(String modelname) {
		this.modelname = modelname;
	}

	public void setSendclent(int sendclent) {
		this.sendclent = sendclent;
	}
}
