/*
 * Handles the advertisement list reply. It hides the activity's progress overlay, parses the
 * reply's "list" field into the activity's ad entities, and only then requests the company list,
 * so company loading starts after the ads are stored.
 */
package com.valbetec.activity.company;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

final class AdListResponseListener implements com.android.volley.Response.Listener<String>
{

	final CompanyActivity activity; 
	
	AdListResponseListener(CompanyActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onResponse(String result)
	{
	
		activity.progressLayout.setVisibility(View.GONE);
		try
		{
			Log.d("DriverSeek","->" + result);
			JSONObject json = new JSONObject(result);
			
			Gson gson = new Gson();
			// The "list" value is read as a string and handed to Gson; AdListType supplies the
			// generic list type.
			activity.adEntities = gson.fromJson(json.getString("list" ), new AdListType(this).getType());
			activity.loadCompanyList();
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}
}
