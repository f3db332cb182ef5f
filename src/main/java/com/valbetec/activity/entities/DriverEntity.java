/*
 * Holds one driver's profile and writes every field into an Android Parcel for passing between
 * components. The profile covers name, hometown, phone and ID strings, age and experience, three
 * float amounts, a double distance, rank, surcharge and rule text, company id and name, a VIP int,
 * head image path, start price, plate, a long timestamp and an int rule value. Most fields default
 * to 0 or null, but companyid starts at -1. writeToParcel's order is the wire format that the
 * reading side must mirror.
 */
package com.valbetec.activity.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class DriverEntity implements Parcelable
{
	/**
	 * Android finds this public static CREATOR by name to rebuild a DriverEntity from a Parcel;
	 * its reads must follow writeToParcel's order.
	 */
	public static final Parcelable.Creator<DriverEntity> CREATOR = new DriverEntityCreator();

	/**
	 * 司机代号
	 */
	private String drivername;

	/**
	 * 籍贯
	 */
	private String driverhometown;

	/**
	 * 联系电话
	 */
	private String driverphone;

	/**
	 * 证件号码
	 */
	private String driversfphotos;

	/**
	 * 司机Id
	 */
	private int driverid;

	/**
	 * 年龄
	 */
	private int driverage;

	/**
	 * An undocumented int that defaults to 0; it is parceled right after driverage.
	 */
	private int driverexperience;

	/**
	 * 接送机费用
	 */
	private float driverdlxx;

	/**
	 * 接送机费用
	 */
	private float driversafety;

	/**
	 * 司机服务公司
	 */
	private String pgname;

	/**
	 * 距离
	 */
	private double length;

	/**
	 * 等 级
	 */
	private int ocmrank;

	/**
	 * 附加费用
	 */
	private String renewalsexpand;

	/**
	 * 规 则
	 */
	private String renewalsrules;

	/**
	 * 附加费用
	 */
	private float renewalsstar;
	/**
	 * 公司id
	 */
	private int companyid = -1;
	/**
	 * 公司名称
	 */
	private String companyname;
	/**
	 * 推荐vip
	 */
	private int isVip;
	/**
	 * 图片路径
	 */
	private String driverhead;
	/**
	 * 开始价格
	 */
	private String pricingprice;
	/**
	 * 司机驾龄
	 */
	private String driverbeh;
	/**
	 * 车牌号
	 */
	private String driverlicense;
	/**
	 * 上次修改信息时间
	 */
	private long recorddate;
	/**
	 * 服务规范
	 */
	private int recordguize;
	/**
	 * COMMON and VIP are 0 and 1, the same int type as isVip. Since isVip defaults to 0, a driver
	 * never given a value compares equal to COMMON.
	 */
	public static final int COMMON = 0;
	public static final int VIP = 1;

	public String getDriverbeh() {
		return this.driverbeh;
	}

	/**
	 * Returns -1 until setCompanyid is called, because the field starts at -1 rather than the
	 * default 0. A negative result therefore tells an unset company apart from company id 0.
	 */
	public int getCompanyid()
	{
		return this.companyid;
	}

	public String getCompanyname()
	{
		return this.companyname;
	}

	public String getDriverhead()
	{
		return this.driverhead;
	}

	public String getDriverhometown()
	{
		return this.driverhometown;
	}

	public int getDriverid()
	{
		return this.driverid;
	}

	public String getDriverlicense()
	{
		return this.driverlicense;
	}

	public String getDrivername()
	{
		return this.drivername;
	}

	public String getDriverphone()
	{
		return this.driverphone;
	}

	/**
	 * The long is stored and parceled exactly as given; no unit or time-zone conversion happens in
	 * this class.
	 */
	public long getRecorddate()
	{
		return this.recorddate;
	}

	public int getRecordguize()
	{
		return this.recordguize;
	}

	public void setRecorddate(long recorddate)
	{
		this.recorddate = recorddate;
	}

	public void setRecordguize(int recordguize)
	{
		this.recordguize = recordguize;
	}

	public int getIsVip()
	{
		return this.isVip;
	}

	/**
	 * Accepts any int; only 0 and 1 have named constants (COMMON, VIP).
	 */
	public void setIsVip(int isVip)
	{
		this.isVip = isVip;
	}

	public void setCompanyid(int companyid)
	{
		this.companyid = companyid;
	}

	public void setCompanyname(String companyname)
	{
		this.companyname = companyname;
	}

	public void setDriverhead(String driverhead)
	{
		this.driverhead = driverhead;
	}

	public void setDriverhometown(String driverhometown)
	{
		this.driverhometown = driverhometown;
	}

	public void setDriverid(int driverid)
	{
		this.driverid = driverid;
	}

	public void setDriverlicense(String driverlicense)
	{
		this.driverlicense = driverlicense;
	}

	public void setDrivername(String drivername)
	{
		this.drivername = drivername;
	}

	public void setDriverphone(String driverphone)
	{
		this.driverphone = driverphone;
	}

	public int getDriverage()
	{
		return this.driverage;
	}

	public int getDriverexperience()
	{
		return this.driverexperience;
	}

	public float getDriversafety()
	{
		return this.driversafety;
	}

	public float getDriverdlxx()
	{
		return this.driverdlxx;
	}

	public String getDriversfphotos()
	{
		return this.driversfphotos;
	}

	public void setDriversfphotos(String driversfphotos)
	{
		this.driversfphotos = driversfphotos;
	}

	/**
	 * length is the only double field and is parceled with writeDouble at full precision, whereas
	 * driverdlxx, driversafety and renewalsstar are floats.
	 */
	public double getLength()
	{
		return this.length;
	}

	public int getOcmrank()
	{
		return this.ocmrank;
	}

	public String getPgname()
	{
		return this.pgname;
	}

	/**
	 * The start price is a String, so an unset price is null rather than 0 and parsing is left to
	 * the caller.
	 */
	public String getPricingprice()
	{
		return this.pricingprice;
	}

	/**
	 * renewalsexpand is a String here, while AddtionalRule keeps a field of the same name as an
	 * int, so moving a value between the two needs an explicit conversion.
	 */
	public String getRenewalsexpand()
	{
		return this.renewalsexpand;
	}

	public String getRenewalsrules()
	{
		return this.renewalsrules;
	}

	/**
	 * renewalsstar is a float here, as in AddtionalRule, but an int in CompanyEntity; 2.5 cast
	 * into a company would become 2.
	 */
	public float getRenewalsstar()
	{
		return this.renewalsstar;
	}

	public void setDriverage(int driverage)
	{
		this.driverage = driverage;
	}

	public void setDriverbeh(String driverbeh)
	{
		this.driverbeh = driverbeh;
	}

	public void setDriverdlxx(float driverdlxx)
	{
		this.driverdlxx = driverdlxx;
	}

	public void setDriverexperience(int driverexperience)
	{
		this.driverexperience = driverexperience;
	}

	public void setDriversafety(float driversafety)
	{
		this.driversafety = driversafety;
	}

	public void setLength(double length)
	{
		this.length = length;
	}

	public void setOcmrank(int ocmrank)
	{
		this.ocmrank = ocmrank;
	}

	public void setPgname(String pgname)
	{
		this.pgname = pgname;
	}

	public void setPricingprice(String pricingprice)
	{
		this.pricingprice = pricingprice;
	}

	public void setRenewalsexpand(String renewalsexpand)
	{
		this.renewalsexpand = renewalsexpand;
	}

	public void setRenewalsrules(String renewalsrules)
	{
		this.renewalsrules = renewalsrules;
	}

	public void setRenewalsstar(float renewalsstar)
	{
		this.renewalsstar = renewalsstar;
	}

	@Override
	public int describeContents() {
		// Returning 0 means no file descriptors are among the parceled contents.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes all 24 fields. The order follows declaration except that pgname comes after
		// driverhead instead of after driversafety, so a reader following declaration order would
		// get shifted strings. Each value keeps its type: strings, ints, three floats, a double
		// for length and a long for recorddate. The reading side must call the matching read
		// methods in this same sequence.
		dest.writeString(drivername);
		dest.writeString(driverhometown);
		dest.writeString(driverphone);
		dest.writeString(driversfphotos);
		dest.writeInt(driverid);
		dest.writeInt(driverage);
		dest.writeInt(driverexperience);
		dest.writeFloat(driverdlxx);
		dest.writeFloat(driversafety);
		dest.writeDouble(length);
		dest.writeInt(ocmrank);
		dest.writeString(renewalsexpand);
		dest.writeString(renewalsrules);
		dest.writeFloat(renewalsstar);
		dest.writeInt(companyid);
		dest.writeString(companyname);
		dest.writeInt(isVip);
		dest.writeString(driverhead);
		dest.writeString(pgname);
		dest.writeString(pricingprice);
		dest.writeString(driverbeh);
		dest.writeString(driverlicense);
		dest.writeLong(recorddate);
		dest.writeInt(recordguize);
	}

}
