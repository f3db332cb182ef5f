package com.valbetec.activity.driver;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.valbetec.activity.adapter.DriversListAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the response of the interval ads of the drivers list.
 */
final class IntervalAdResponseListener implements Response.Listener<String>
{
	// This is a reference so that we can call more of the fragment
	final DriverListPageFragment fragment;
	
	IntervalAdResponseListener(DriverListPageFragment fragment)
	{
		this.fragment = fragment;
	}

	/**
	 * Stores the ads and updates the drivers list on the UI.
	 */
	@Override
	public final void onResponse(String response)
	{
		
		// Turn off loading progress and update the list with ad
		fragment.loadingLayout.setVisibility(View.GONE);

		// The loading view is hidden before parsing, so it goes away even when the response is
		// bad.
		try
		{
			Log.d("DriverSeek", "->" + response);
			final JSONObject result = new JSONObject(response);
			Gson gson = new Gson();
			// The ads list is replaced on each response, not appended.
			fragment.ads = gson.fromJson(result.getString("list"), new IntervalAdListType(this).getType());

			// updateAds runs only while adLoading is set; the adapter is refreshed either way.
			if(fragment.adLoading)
			{
				fragment.updateAds();
			}
			// drivers may still be null if the driver list has not arrived; the adapter receives
			// it as is.
			if (fragment.listAdapter == null)
			{
				fragment.listAdapter = new DriversListAdapter(
						fragment.getActivity(),
						fragment.drivers, fragment.lastRefreshTime, fragment.ads);
				fragment.driverList.setAdapter(fragment.listAdapter);
			}
			else
			{
				fragment.listAdapter.notifyDataSetChanged();
			}
		}
		catch (JSONException e1)
		{
			e1.printStackTrace();
		}
	}
}
