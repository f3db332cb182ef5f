/*
 * Carries a set of surcharge amounts as int fields, one float field (renewalsstar) and one String
 * of rule text (renewalsrules). Each field is read and written only through its own getter and
 * setter, with no checks or conversion. Nothing here adds the amounts together, so callers combine
 * them. By the class note each int is a count of fen, so 250 stands for 2.50 yuan.
 */
package com.valbetec.activity.entities;

import java.io.Serializable;

/**
 * 司机、 公司额外加价规则</br> 所有属性值为分</br>
 */
public class AddtionalRule implements Serializable
{
	/**
	 * A fixed id means Java serialization does not derive one from the field layout, so adding or
	 * removing a field does not by itself make stored instances unreadable. Fields missing from an
	 * older stream come back as 0 or null.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 客户要求加价 --加分
	 */
	private int renewalsvalue;
	/**
	 * 夜间收费--加分
	 */
	private int renewalswaiting;
	/**
	 * 点到点乘车--加分
	 */
	private int renewalsholds;
	/**
	 * 超长途加费--加分
	 */
	private int renewalsexpand;
	/**
	 * 可议:过路已费
	 */
	private int renewalscost;
	/**
	 * 赠送矿泉水
	 */
	private int renewalscritical;
	/**
	 * 点到点乘车
	 */
	private int renewalsmondry;
	/**
	 * 是否已加价 0-1
	 */
	private float renewalsstar;
	/**
	 * 接送机费
	 */
	private int renewalscharges;
	/**
	 * 是否可议 0-1
	 */
	private int renewalsid;

	/**
	 * Like the other int fields, this defaults to 0 until set, so an unset value cannot be told
	 * apart from a real zero.
	 */
	private int renewalsprice;

	/**
	 * This is the only reference field; it stays null until setRenewalsrules is called, so readers
	 * must handle null.
	 */
	private String renewalsrules;

	public int getRenewalscharges()
	{
		return this.renewalscharges;
	}

	public int getRenewalscost()
	{
		return this.renewalscost;
	}

	public int getRenewalscritical()
	{
		return this.renewalscritical;
	}

	public int getRenewalsexpand()
	{
		return this.renewalsexpand;
	}

	public int getRenewalsholds()
	{
		return this.renewalsholds;
	}

	public int getRenewalsid()
	{
		return this.renewalsid;
	}

	public int getRenewalsmondry()
	{
		return this.renewalsmondry;
	}

	public int getRenewalsprice()
	{
		return this.renewalsprice;
	}

	public String getRenewalsrules()
	{
		return this.renewalsrules;
	}

	/**
	 * Returns a float, unlike the int amounts, so a stored 1 comes back as 1.0f; code treating it
	 * as a 0 or 1 flag must compare against float values.
	 */
	public float getRenewalsstar()
	{
		return this.renewalsstar;
	}

	public int getRenewalsvalue()
	{
		return this.renewalsvalue;
	}

	public int getRenewalswaiting()
	{
		return this.renewalswaiting;
	}

	public void setRenewalscharges(int renewalscharges)
	{
		this.renewalscharges = renewalscharges;
	}

	public void setRenewalscost(int renewalscost)
	{
		this.renewalscost = renewalscost;
	}

	public void setRenewalscritical(int renewalscritical)
	{
		this.renewalscritical = renewalscritical;
	}

	public void setRenewalsexpand(int renewalsexpand)
	{
		this.renewalsexpand = renewalsexpand;
	}

	public void setRenewalsholds(int renewalsholds)
	{
		this.renewalsholds = renewalsholds;
	}

	/**
	 * Stores any int; the 0-1 range given in the field note is not checked here.
	 */
	public void setRenewalsid(int renewalsid)
	{
		this.renewalsid = renewalsid;
	}

	public void setRenewalsmondry(int renewalsmondry)
	{
		this.renewalsmondry = renewalsmondry;
	}

	public void setRenewalsprice(int renewalsprice)
	{
		this.renewalsprice = renewalsprice;
	}

	public void setRenewalsrules(String renewalsrules)
	{
		this.renewalsrules = renewalsrules;
	}

	public void setRenewalsstar(float renewalsstar)
	{
		this.renewalsstar = renewalsstar;
	}

	public void setRenewalsvalue(int renewalsvalue)
	{
		this.renewalsvalue = renewalsvalue;
	}

	public void setRenewalswaiting(int renewalswaiting)
	{
		this.renewalswaiting = renewalswaiting;
	}

}
