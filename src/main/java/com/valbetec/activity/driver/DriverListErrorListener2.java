/*
 * Handles a failed driver list request. After the base listener runs, it shows whatever drivers
 * the fragment already holds. It creates the list adapter with no ads on first use, or refreshes
 * the existing adapter.
 */
package com.valbetec.activity.driver;

import android.content.Context;

import com.android.volley.VolleyError;
import com.valbetec.activity.adapter.DriversListAdapter;
import com.valbetec.activity.network.ProgressErrorListener;

final class DriverListErrorListener2 extends ProgressErrorListener
{
	final DriverListPageFragment fragment;
	
	public DriverListErrorListener2(DriverListPageFragment fragment, Context context)
	{
		super(context, false);
		this.fragment = fragment;
	}

	// Show the drivers already loaded, without ads.
	@Override
	public final void onErrorResponse(VolleyError error)
	{
		super.onErrorResponse(error);
		// With no drivers loaded yet, the list is left without an adapter.
		if (fragment.drivers != null)
		{
			if (fragment.listAdapter == null)
			{
				fragment.listAdapter = new DriversListAdapter(
						fragment.getActivity(), fragment.drivers,
						fragment.lastRefreshTime, null);
				fragment.driverList.setAdapter(fragment.listAdapter);
			}
			else
			{
				fragment.listAdapter.notifyDataSetChanged();
			}
		}
	}
}
