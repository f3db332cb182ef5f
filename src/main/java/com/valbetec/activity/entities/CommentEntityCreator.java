/*
 * Rebuilds a CommentEntity from a Parcel by reading content, id, time, user mobile and rank in
 * that fixed order. The parcel must have been written with the same types in the same sequence, or
 * later fields come back shifted.
 */
package com.valbetec.activity.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通过实现 Parcelable.Creator 从 Parcel 中创建评论实体对象
 */
final class CommentEntityCreator implements Parcelable.Creator {
	@Override
	public final CommentEntity createFromParcel(Parcel p) {
		CommentEntity ce = new CommentEntity();
		ce.setOcmcontent(p.readString());
		ce.setOcmid(p.readInt());
		ce.setOcmtime(p.readLong());
		ce.setUsermobile(p.readString());
		ce.setOcmrank(p.readInt());
		return ce;
	}

	@Override
	public final CommentEntity[] newArray(int size) {
		return new CommentEntity[size];
	}
}
