/*
 * Handles the VIP list reply. It first asks the fragment to load the general driver list, then
 * parses the reply's "list" and appends it to vipDrivers. The VIP adapter is created on first use
 * and notified on later replies. Each reply adds to the drivers already held rather than replacing
 * them.
 */
package com.valbetec.activity.driver;

import android.util.Log;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.valbetec.activity.adapter.VipDriverAdapter;
import com.valbetec.activity.entities.DriverEntity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class handles response of getting VIP drivers.
 */
final class VipDriverListResponseListener implements Response.Listener<String>
{
	// Save the reference for the compiler to use
	final DriverListPageFragment fragment;
	
	VipDriverListResponseListener(DriverListPageFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(String response)
	{
		
		// Runs before parsing, so the general list load starts even when this reply is malformed.
		fragment.loadDrivers();

		try
		{
			Log.d("DriverSeek", "driverslist->" + response);
			final JSONObject responseObj = new JSONObject(response);
			Gson gson = new Gson();
			final ArrayList<DriverEntity> drivers = gson.fromJson(
					responseObj.getString("list"),
					new VipDriverListType(this).getType());
			if (fragment.vipDrivers == null)
			{
				fragment.vipDrivers = new ArrayList<DriverEntity>();
			}

			// A null list, e.g. a JSON null, adds nothing. The adapter is still created or
			// notified, so the VIP list shows the drivers held so far.
			if (drivers != null)
			{
				fragment.vipDrivers.addAll(drivers);
			}
			
			if(fragment.vipAdapter == null)
			{
				// Initialize the list adapter
				fragment.vipAdapter = new VipDriverAdapter(fragment.getActivity(), fragment.vipDrivers);
				fragment.vipList.setAdapter(fragment.vipAdapter);
			}
			else
			{
				// Show the change by refreshing the UI
				fragment.vipAdapter.notifyDataSetChanged();
			}
		}
		catch (JSONException e1)
		{
			e1.printStackTrace();
		}
	}
}
