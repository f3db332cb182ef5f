package com.valbetec.activity.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 应用推广广告实体类
 */
public class PromotionAppAdEntity extends AdEntity implements Parcelable {
	public static final Parcelable.Creator<PromotionAppAdEntity> CREATOR = new PromotionAppAdEntityCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(adImgPath);
		dest.writeString(adUrl);
		dest.writeString(adid);
		dest.writeString(adname);
	}
}
