package com.valbetec.activity.driver;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.valbetec.activity.ad.AdvertiseActivity;
import com.valbetec.activity.adapter.DriversListAdapter;

/**
 * Opens the advertise page or the driver details for a clicked row of the
 * drivers list.
 */
final class DriverListRowClickListener implements AdapterView.OnItemClickListener
{
	// Save the reference for the compiler to use
	final DriverListPageFragment fragment;
	
	DriverListRowClickListener(DriverListPageFragment fragment)
	{
		this.fragment = fragment;
	}

	/**
	 * This is the driver list clicking action.
	 */
	@Override
	public final void onItemClick(AdapterView<?> adapter, View v, int position, long id)
	{
		// Every row view must carry a DriversListAdapter.ViewHolder tag, or the cast or
		// getItemType call fails.
		DriversListAdapter.ViewHolder holder = (DriversListAdapter.ViewHolder) v
				.getTag();
		// Item type 1 is an ad row; every other type is treated as a driver row.
		if (holder.getItemType() == 1)
		{
			// Show the ad page
			Intent intent = new Intent(fragment.getActivity(),
					AdvertiseActivity.class);
			intent.putExtra("key_intent_ad", holder.getAd());
			intent.putExtra("key_intent_type", 4);
			fragment.getActivity().startActivity(intent);
		}
		else
		{
			fragment.openDriverDetail(holder.getDriver());
		}
	}

}
