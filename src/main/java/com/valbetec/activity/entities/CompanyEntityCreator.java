/*
 * Rebuilds a CompanyEntity from a Parcel by reading eleven values in a fixed order: address, id,
 * name and phone, then a float rank, an int star value and five more strings. Parcel reads are
 * positional, so the writer must use this exact order and these types.
 */
package com.valbetec.activity.entities;

import android.os.Parcel;
import android.os.Parcelable;

final class CompanyEntityCreator implements Parcelable.Creator {
	@Override
	public final CompanyEntity createFromParcel(Parcel p) {
		CompanyEntity ce = new CompanyEntity();

		ce.setCompanyaddress(p.readString());
		ce.setCompanyid(p.readInt());
		ce.setCompanyname(p.readString());
		ce.setCompanyphon(p.readString());
		ce.setOcmrank(p.readFloat());
		ce.setRenewalsstar(p.readInt());
		ce.setCompanyVip(p.readString());
		ce.setRenewalsrules(p.readString());
		ce.setCompanylogo(p.readString());
		ce.setCompanyprofile(p.readString());
		ce.setPro(p.readString());
		return ce;
	}

	@Override
	public final CompanyEntity[] newArray(int size) {
		return new CompanyEntity[size];
	}
}
