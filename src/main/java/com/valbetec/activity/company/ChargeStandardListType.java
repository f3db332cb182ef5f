/*
 * Gson type token for an ArrayList of ChargeStandar, used to parse the reply's "privlist" field
 * into the fragment's charge standard list.
 */
package com.valbetec.activity.company;

import com.google.gson.reflect.TypeToken;
import com.valbetec.activity.entities.ChargeStandar;

import java.util.ArrayList;

final class ChargeStandardListType extends
		TypeToken<ArrayList<ChargeStandar>>
{
	final ChargeResponseListener chargeActivityListener;
	ChargeStandardListType(ChargeResponseListener l)
	{
		this.chargeActivityListener = l;
	}
}
