/*
 * Gson type token for an ArrayList of CompanyEntity, used to parse the reply's "list" field into
 * typed companies.
 */
package com.valbetec.activity.company;

import com.google.gson.reflect.TypeToken;
import com.valbetec.activity.entities.CompanyEntity;

import java.util.ArrayList;

final class CompanyListType extends TypeToken<ArrayList<CompanyEntity>>
{
	final CompanyListResponseListener listener;
	
	CompanyListType(CompanyListResponseListener listener)
	{
		this.listener = listener;
	}
}
