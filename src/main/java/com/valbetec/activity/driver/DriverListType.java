/*
 * Gives Gson the full ArrayList<DriverEntity> type, so the driver list JSON parses into
 * DriverEntity elements.
 */
package com.valbetec.activity.driver;

import com.google.gson.reflect.TypeToken;
import com.valbetec.activity.entities.DriverEntity;

import java.util.ArrayList;

final class DriverListType extends TypeToken<ArrayList<DriverEntity>>
{
	final DriverListResponseListener2 owner;

	DriverListType(DriverListResponseListener2 owner)
	{
		this.owner = owner;
	}

}
