/*
 * Rebuilds a PromotionAppAdEntity from a Parcel by reading four strings in order: image path, URL,
 * id and name. The writer must emit them in the same order.
 */
package com.valbetec.activity.entities;

import android.os.Parcel;
import android.os.Parcelable;

final class PromotionAppAdEntityCreator implements
		Parcelable.Creator<PromotionAppAdEntity> {
	@Override
	public final PromotionAppAdEntity createFromParcel(Parcel p) {
		PromotionAppAdEntity ce = new PromotionAppAdEntity();

		ce.setAdImgPath(p.readString());
		ce.setAdUrl(p.readString());
		ce.setAdid(p.readString());
		ce.setAdname(p.readString());
		return ce;
	}

	@Override
	public final PromotionAppAdEntity[] newArray(int size) {
		return new PromotionAppAdEntity[size];
	}
}
