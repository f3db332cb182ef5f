/*
 * Captures ArrayList<TopAndIntervalAdEntity> for Gson, so the interval ad JSON array parses into
 * typed ad entities.
 */
package com.valbetec.activity.driver;

import com.google.gson.reflect.TypeToken;
import com.valbetec.activity.entities.TopAndIntervalAdEntity;

import java.util.ArrayList;

final class IntervalAdListType extends TypeToken<ArrayList<TopAndIntervalAdEntity>>
{
	// For the compiler to use
	final IntervalAdResponseListener owner; 
	
	IntervalAdListType(IntervalAdResponseListener owner)
	{
		this.owner = owner;
	}
}
