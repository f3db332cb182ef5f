/*
 * Holds one comment (text, id, time, user account, rank) and flattens it into an Android Parcel so
 * it can be passed between components. Fields are filled one by one through setters. writeToParcel
 * emits them in a fixed order, and whatever rebuilds the object from the parcel must read them
 * back in that same order.
 */
package com.valbetec.activity.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentEntity implements Parcelable {
	/**
	 * 内容
	 */
	private String ocmcontent;

	/**
	 * 评论
	 */
	private int ocmid;
	/**
	 * 评论时间
	 */
	private long ocmtime;
	/**
	 * 用户账号
	 */
	private String usermobile;
	/**
	 * 等级评分
	 */
	private int ocmrank;

	public String getOcmcontent() {
		return this.ocmcontent;
	}

	public int getOcmid() {
		return this.ocmid;
	}

	public int getOcmrank() {
		return this.ocmrank;
	}

	public long getOcmtime() {
		return this.ocmtime;
	}

	public String getUsermobile() {
		return this.usermobile;
	}

	public void setOcmcontent(String ocmcontent) {
		this.ocmcontent = ocmcontent;
	}

	public void setOcmid(int ocmid) {
		this.ocmid = ocmid;
	}

	public void setOcmrank(int ocmrank) {
		this.ocmrank = ocmrank;
	}

	public void setOcmtime(long ocmtime) {
		this.ocmtime = ocmtime;
	}

	public void setUsermobile(String usermobile) {
		this.usermobile = usermobile;
	}

	@Override
	public int describeContents() {
		// Returning 0 declares that no file descriptors are among the parceled contents.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Parcel values carry no names: the format is just string, int, long, string, int.
		// Reordering or adding a write breaks unparceling unless the reading side changes the same
		// way.
		dest.writeString(ocmcontent);
		dest.writeInt(ocmid);
		dest.writeLong(ocmtime);
		dest.writeString(usermobile);
		dest.writeInt(ocmrank);
	}
	
	public static final Parcelable.Creator<CommentEntity> CREATOR = new CommentEntityCreator();
}
