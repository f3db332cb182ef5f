/*
 * Holds one pricing entry: an int id and two Strings, the description and the price. The price is
 * kept as text, so any parsing to a number is left to the caller.
 */
package com.valbetec.activity.entities;

import java.io.Serializable;

public class ChargeStandar implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 费用文描述
	 */
	private String pricingged;

	private int pricingid;

	/**
	 * Being a String, an unset price is null rather than 0.
	 */
	private String pricingprice;

	public String getPricingged() {
		return pricingged;
	}

	public int getPricingid() {
		return pricingid;
	}

	public String getPricingprice() {
		return pricingprice;
	}

	public void setPricingged(String pricingged) {
		this.pricingged = pricingged;
	}

	public void setPricingid(int pricingid) {
		this.pricingid = pricingid;
	}

	public void setPricingprice(String pricingprice) {
		this.pricingprice = pricingprice;
	}

}
