/*
 * Rebuilds a PromotionNormAdEntity from a Parcel by reading nine strings (image path, summary,
 * URL, address, id, name, main image path, memo, phone), then latitude and longitude as doubles.
 * Reads are positional and must match how the entity is written.
 */
package com.valbetec.activity.entities;

import android.os.Parcel;
import android.os.Parcelable;

final class PromotionNormAdEntityCreator implements
		Parcelable.Creator<PromotionNormAdEntity> {
	@Override
	public final PromotionNormAdEntity createFromParcel(Parcel p) {
		PromotionNormAdEntity ce = new PromotionNormAdEntity();

		ce.setAdImgPath(p.readString());
		ce.setAdSummary(p.readString());
		ce.setAdUrl(p.readString());
		ce.setAddress(p.readString());
		ce.setAdid(p.readString());
		ce.setAdname(p.readString());
		ce.setMainImgPath(p.readString());
		ce.setMemo(p.readString());
		ce.setPhoneNumber(p.readString());
		ce.setLat(p.readDouble());
		ce.setLng(p.readDouble());
		return ce;
	}

	@Override
	public final PromotionNormAdEntity[] newArray(int size) {
		return new PromotionNormAdEntity[size];
	}
}
