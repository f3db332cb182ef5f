/*
 * Gson type token for an ArrayList of ad entities, letting fromJson rebuild a typed generic list
 * despite erasure.
 */
package com.valbetec.activity.company;

import com.google.gson.reflect.TypeToken;
import com.valbetec.activity.entities.TopAndIntervalAdEntity;

import java.util.ArrayList;

final class AdListType extends TypeToken<ArrayList<TopAndIntervalAdEntity>>
{
	final AdListResponseListener listener;
	
	AdListType(AdListResponseListener listener)
	{
		this.listener = listener;
	}
	
}
