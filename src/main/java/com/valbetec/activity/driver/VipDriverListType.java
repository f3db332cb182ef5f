/*
 * Captures ArrayList<DriverEntity> so Gson parses the VIP driver list reply into typed
 * DriverEntity elements.
 */
package com.valbetec.activity.driver;

import com.google.gson.reflect.TypeToken;
import com.valbetec.activity.entities.DriverEntity;

import java.util.ArrayList;

final class VipDriverListType extends TypeToken<ArrayList<DriverEntity>>
{
	// For the compiler to use
	final VipDriverListResponseListener owner;

	VipDriverListType(VipDriverListResponseListener owner)
	{
		this.owner = owner;
	}
}
