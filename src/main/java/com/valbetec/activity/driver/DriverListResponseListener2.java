package com.valbetec.activity.driver;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.valbetec.activity.R;
import com.valbetec.activity.entities.DriverEntity;
import com.valbetec.activity.util.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the driver list response and starts loading the interval ads.
 */
final class DriverListResponseListener2 implements Response.Listener<String>
{
	// Save the reference so that we can do more on the fragment level
	final DriverListPageFragment fragment;
	
	DriverListResponseListener2(DriverListPageFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onResponse(String response)
	{
		// Let us show the driver list, that means we need stop loading page.
		fragment.loadingLayout.setVisibility(View.GONE);

		// We always try to load ads
		fragment.loadAds();

		// loadAds was already called above, so ads are requested even when this response fails to
		// parse.
		try
		{
			Log.d("DriverSeek", "driverslist->" + response);
			final JSONObject responseObj = new JSONObject(response);
			// Stored before "list" is read, so the time updates even if the list is missing.
			fragment.lastRefreshTime = responseObj.getLong("date");
			Gson gson = new Gson();
			final ArrayList<DriverEntity> drivers = gson.fromJson(
					responseObj.getString("list"),
					new DriverListType(this).getType());
			if (fragment.drivers == null)
			{
				fragment.drivers = new ArrayList<DriverEntity>();
			}

			// Check if this will be the last page of the drivers list
			if (drivers == null || drivers.size() == 0)
			{
				// An empty page ends paging by disabling pull-to-load. The return skips the
				// stopLoadMore call at the end.
				Utils.showToast(fragment.getActivity(), fragment.getString(R.string.noresult),
						fragment.getActivity().getWindowManager(), Toast.LENGTH_SHORT);
				fragment.driverList.stopRefresh();
				fragment.driverList.setPullLoadEnable(false);
				return;
			}
			else
			{
				// Now we add the new drivers if there is really new drivers in
				if (drivers.size() > 0)
				{
					// Merging happens only for a refresh onto a non-empty list; otherwise the page
					// is appended.
					if (fragment.refreshing && drivers.size() > 0
							&& fragment.drivers.size() > 0)
					{
						// Update the refresh time
						fragment.refreshTime = Utils.getCurrentDateTime();
						fragment.endRefresh();
						fragment.driverList.setRefreshTime(fragment.refreshTime);

						// Insert the new drivers at the top until one already shown is reached
						DriverEntity driver = fragment.drivers.get(0);
						// Example: shown ids [7, 5], response [9, 8, 7, 6]. 9 and 8 go to
						// positions 0 and 1, the loop stops at 7, giving [9, 8, 7, 5]. With no
						// match every returned driver is inserted.
						int index = 0;
						boolean toClear = false;
						for (int i = 0; i < drivers.size(); i++)
						{
							Log.d("DriverSeek",
									"orderid->"
											+ driver.getDriverid()
											+ " "
											+ drivers.get(i).getDriverid());
							if (driver.getDriverid() == drivers.get(i)
									.getDriverid())
							{
								// Drivers returned are already displayed
								toClear = true;
								break;
							}
							else
							{
								fragment.drivers.add(index++, drivers.get(i));
							}
						}
						if (toClear)
						{
							// Only the response list is cleared; drivers inserted before the match
							// stay shown.
							drivers.clear();
							Utils.showToast(fragment.getActivity(), fragment.getString(R.string.nonewdriver),
									fragment.getActivity().getWindowManager(), Toast.LENGTH_SHORT);
						}
					}
					else
					{
						fragment.drivers.addAll(drivers);
					}
				}
			}
		}
		catch (JSONException e1)
		{
			e1.printStackTrace();
		}

		// Stop the loading indicators of the list.
		fragment.driverList.stopLoadMore();
		// Reached after success or a JSON error. The empty-page return above skips stopLoadMore.
		fragment.driverList.stopRefresh();
	}
}
