/*
 * Holds one order as Serializable fields with plain accessors. The fields cover generation time,
 * service id, state string, rank, id, phone, name, type, start price, image path, driver
 * experience and a list position. The only logic is equals, which identifies an order by mId
 * alone.
 */
package com.valbetec.activity.entities;

import java.io.Serializable;

public class OrderEntity implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * mState is a free String and setmState does not check that a value is one of these four.
	 * Compare states with equals, not ==, since strings read back from serialization are separate
	 * objects.
	 */
	public static final String ORDERSTATE_SUC = "ORDER_SUCCESS";
	public static final String ORDERSTATE_EAV = "ORDER_EVALUATE";
	public static final String ORDERSTATE_EAV_AGAIN = "ORDER_EVALUATE_AEGIN";
	public static final String ORDERSTATE_GEN = "ORDER_GENERATE";

	/**
	 * mType defaults to 0, which equals ORDERTYPE_DRIVER, so an order whose type was never set
	 * reads as the driver type.
	 */
	public static final int ORDERTYPE_DRIVER = 0;
	public static final int ORDERTYPE_COMPANY = 1;

	private String mGenTime;
	private int mServId;
	private String mState;
	private int mRank;
	private int mId;
	private String mTel;
	private String mName;
	private int mType;
	private int mStartPrice;
	private String mImage;
	private int mDriverExp;
	/**
	 * Stored and returned as set; it takes no part in equals.
	 */
	private int mListIndex;

	public int getmDriverExp()
	{
		return mDriverExp;
	}

	public String getmGenTime()
	{
		return mGenTime;
	}

	public int getmId()
	{
		return mId;
	}

	public String getmImage()
	{
		return mImage;
	}

	public int getmListIndex()
	{
		return mListIndex;
	}

	public String getmName()
	{
		return mName;
	}

	public int getmRank()
	{
		return mRank;
	}

	public int getmServId()
	{
		return mServId;
	}

	public int getmStartPrice()
	{
		return mStartPrice;
	}

	public String getmState()
	{
		return mState;
	}

	public String getmTel()
	{
		return mTel;
	}

	public int getmType()
	{
		return mType;
	}

	public void setmDriverExp(int driverExp)
	{
		this.mDriverExp = driverExp;
	}

	public void setmGenTime(String genTime)
	{
		this.mGenTime = genTime;
	}

	public void setmId(int id)
	{
		this.mId = id;
	}

	public void setmImage(String image)
	{
		this.mImage = image;
	}

	public void setmListIndex(int listIndex)
	{
		this.mListIndex = listIndex;
	}

	public void setmName(String name)
	{
		this.mName = name;
	}

	public void setmRank(int rank)
	{
		this.mRank = rank;
	}

	public void setmServId(int servId)
	{
		this.mServId = servId;
	}

	public void setmStartPrice(int startPrice)
	{
		this.mStartPrice = startPrice;
	}

	public void setmState(String state)
	{
		this.mState = state;
	}

	public void setmTel(String tel)
	{
		this.mTel = tel;
	}

	public void setmType(int type)
	{
		this.mType = type;
	}

	/**
	 * Equality looks at mId only. An order with id 7 in state ORDER_GENERATE equals one with id 7
	 * in ORDER_SUCCESS, so List.indexOf or remove with a fresh copy finds the stored entry even
	 * after its state changed. Anything that is not an OrderEntity, including null, is unequal.
	 */
	@Override
	public boolean equals(Object o)
	{
		return o != null && o instanceof OrderEntity && ((OrderEntity) o).getmId() == mId;
	}
}
