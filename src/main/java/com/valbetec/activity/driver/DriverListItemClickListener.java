package com.valbetec.activity.driver;

import android.view.View;
import android.widget.AdapterView;

/**
 * Passes the clicked position to the driver list fragment.
 */
final class DriverListItemClickListener implements AdapterView.OnItemClickListener
{
	// Save the reference for the compiler to use
	final DriverListPageFragment fragment;
	
	DriverListItemClickListener(DriverListPageFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapter, View v, int position, long id)
	{
		// The position is passed on unchanged; no header offset is subtracted here.
		fragment.openVipDriverDetail(position);
	}
}
