/*
 * Captures the generic type ArrayList<ChargeStandar> at runtime so Gson can parse the
 * charge-standard JSON array into that list.
 */
package com.valbetec.activity.driver;

import com.google.gson.reflect.TypeToken;
import com.valbetec.activity.entities.ChargeStandar;

import java.util.ArrayList;

final class ChargeStandarListType extends TypeToken<ArrayList<ChargeStandar>>
{
	final DriverChargeResponseListener owner;

	ChargeStandarListType(DriverChargeResponseListener owner)
	{
		this.owner = owner;
	}
}
