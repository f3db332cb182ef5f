/*
 * Holds one company listing and writes it into an Android Parcel for passing between components.
 * The listing covers address, id, name, phone, logo, profile text, a float rank, an int star
 * count, rule text and a VIP status string. companyvip is a plain String that the field note ties
 * to the three VIP constants, but its setter accepts any value and nothing here checks it.
 * writeToParcel fixes the wire order, which the reading side must follow.
 */
package com.valbetec.activity.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class CompanyEntity implements Parcelable
{
	/**
	 * Android looks this public static CREATOR up by name when rebuilding a CompanyEntity from a
	 * Parcel.
	 */
	public static final Parcelable.Creator<CompanyEntity> CREATOR = new CompanyEntityCreator();
	
	/**
	 * 是否vip
	 */
	public static final String VIP = "VIP_IS";
	/**
	 * 是否vip
	 */
	public static final String VIP_NO = "VIP_NO";

	/**
	 * 是否vip且推荐
	 */
	public static final String VIP_OFF = "VIP_ISOF";

	private String companyaddress;
	/*
	 * 公司ID
	 */
	private int companyid;
	/**
	 * LOGO
	 */
	private String companylogo;

	/**
	 * 公司名称
	 */
	private String companyname;

	/**
	 * 联系电话
	 */
	private String companyphon;

	/**
	 * 群体性添加
	 */
	private String companyprofile;

	/*
	 * 等级
	 */
	private float ocmrank;
	private String pro;

	private String renewalsrules;
	/**
	 * 宣言
	 */
	private int renewalsstar;
	/**
	 * VIP_NO:非VIP VIP_OFF:vip_ off VIP_IS:vip
	 */
	private String companyvip;

	/**
	 * The accessor is named getCompanyVip with a capital V while the field is companyvip, so
	 * bean-style tools that map by property name see companyVip.
	 */
	public String getCompanyVip()
	{
		return this.companyvip;
	}

	public String getCompanyaddress()
	{
		return this.companyaddress;
	}

	public int getCompanyid()
	{
		return this.companyid;
	}

	public String getCompanylogo()
	{
		return this.companylogo;
	}

	public String getCompanyname()
	{
		return this.companyname;
	}

	public String getCompanyphon()
	{
		return this.companyphon;
	}

	public String getCompanyprofile()
	{
		return this.companyprofile;
	}

	/**
	 * ocmrank is a float here, while DriverEntity keeps its ocmrank as an int, so a 4.5 held here
	 * would become 4 if cast into a driver.
	 */
	public float getOcmrank()
	{
		return this.ocmrank;
	}

	public String getPro()
	{
		return this.pro;
	}

	public String getRenewalsrules()
	{
		return this.renewalsrules;
	}

	public int getRenewalsstar()
	{
		return this.renewalsstar;
	}

	public void setCompanyVip(String companyvip)
	{
		this.companyvip = companyvip;
	}

	public void setCompanyaddress(String companyaddress)
	{
		this.companyaddress = companyaddress;
	}

	public void setCompanyid(int companyid)
	{
		this.companyid = companyid;
	}

	public void setCompanylogo(String companylogo)
	{
		this.companylogo = companylogo;
	}

	public void setCompanyname(String companyname)
	{
		this.companyname = companyname;
	}

	public void setCompanyphon(String companyphon)
	{
		this.companyphon = companyphon;
	}

	public void setCompanyprofile(String companyprofile)
	{
		this.companyprofile = companyprofile;
	}

	public void setOcmrank(float ocmrank)
	{
		this.ocmrank = ocmrank;
	}

	public void setPro(String pro)
	{
		this.pro = pro;
	}

	public void setRenewalsrules(String renewalsrules)
	{
		this.renewalsrules = renewalsrules;
	}

	public void setRenewalsstar(int renewalsstar)
	{
		this.renewalsstar = renewalsstar;
	}

	@Override
	public int describeContents() {
		// Returning 0 means the contents hold no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes all eleven fields, in an order different from their declaration: address, id,
		// name, phone, rank, star count, VIP string, rules, logo, profile, pro. Parcel data is
		// positional, so the reader must consume the same types in exactly this sequence. For
		// example, if companyname and companyphon were swapped here but not on the reading side,
		// the phone number would show as the name.
		dest.writeString(companyaddress);
		dest.writeInt(companyid);
		dest.writeString(companyname);
		dest.writeString(companyphon);
		dest.writeFloat(ocmrank);
		dest.writeInt(renewalsstar);
		dest.writeString(companyvip);
		dest.writeString(renewalsrules);
		dest.writeString(companylogo);
		dest.writeString(companyprofile);
		dest.writeString(pro);
	}

}
