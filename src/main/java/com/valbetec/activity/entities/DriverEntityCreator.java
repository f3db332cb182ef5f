/*
 * Rebuilds a DriverEntity from a Parcel. Values are read by position: four strings, three ints,
 * two floats and a double, then rank, renewal data, company, the VIP int and five strings, ending
 * with a long record date and an int. Any change to the writer's order or to a value's type must
 * be mirrored here, because one mismatch silently shifts every later field.
 */
package com.valbetec.activity.entities;

import android.os.Parcel;
import android.os.Parcelable;

final class DriverEntityCreator implements Parcelable.Creator<DriverEntity> {
	@Override
	public final DriverEntity createFromParcel(Parcel p) {
		DriverEntity ce = new DriverEntity();
		ce.setDrivername(p.readString());
		ce.setDriverhometown(p.readString());
		ce.setDriverphone(p.readString());
		ce.setDriversfphotos(p.readString());

		ce.setDriverid(p.readInt());
		ce.setDriverage(p.readInt());
		ce.setDriverexperience(p.readInt());

		ce.setDriverdlxx(p.readFloat());
		ce.setDriversafety(p.readFloat());
		ce.setLength(p.readDouble());

		ce.setOcmrank(p.readInt());

		ce.setRenewalsexpand(p.readString());
		ce.setRenewalsrules(p.readString());
		ce.setRenewalsstar(p.readFloat());

		ce.setCompanyid(p.readInt());
		ce.setCompanyname(p.readString());

		ce.setIsVip(p.readInt());

		ce.setDriverhead(p.readString());
		ce.setPgname(p.readString());
		ce.setPricingprice(p.readString());
		ce.setDriverbeh(p.readString());
		ce.setDriverlicense(p.readString());
		ce.setRecorddate(p.readLong());
		ce.setRecordguize(p.readInt());
		return ce;
	}

	@Override
	public final DriverEntity[] newArray(int size) {
		return new DriverEntity[size];
	}
}
