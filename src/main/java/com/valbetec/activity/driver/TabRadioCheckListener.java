package com.valbetec.activity.driver;

import android.util.Log;
import android.widget.RadioGroup;

import com.valbetec.activity.R;

/**
 * Switches the pager of the driver list fragment to the page of the
 * checked tab button.
 */
final class TabRadioCheckListener implements RadioGroup.OnCheckedChangeListener
{
	// The reference to the fragment so that we can call the operations.
	final DriverSeekListFragment fragment;
	
	TabRadioCheckListener(DriverSeekListFragment fragment)
	{
		this.fragment = fragment;
	}

	// If the change is initialized by user, we need set the current item on the view pager.
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId)
	{
		Log.d("DriverSeek", "onCheckedChanged");
		// Set by TabPageChangeListener when a swipe checks the button; it is consumed once and
		// cleared.
		if(fragment.ignorePageChange)
		{
			Log.d("DriverSeek", "Changed by View Pager");
			fragment.ignorePageChange = false;
		}
		else
		{
			// Lets onPageSelected skip re-checking a button for the page this change selects.
			fragment.ignoreCheckChange = true;
			// An unlisted checkedId leaves ignoreCheckChange set until the next page change
			// consumes it.
			switch(checkedId)
			{
			case R.id.rdo_filter_all:
				Log.d("DriverSeek", "checkedId-->0");
				fragment.pager.setCurrentItem(0);
				break;
				
			case R.id.rdo_filter_nearby:
				Log.d("DriverSeek", "checkedId-->1");
				fragment.pager.setCurrentItem(1);
				break;
				
			case R.id.rdo_filter_vip:
				Log.d("DriverSeek", "checkedId-->2");
				fragment.pager.setCurrentItem(2);
				break;
				
			case R.id.rdo_filter_recent:
				Log.d("DriverSeek", "checkedId-->3");
				fragment.pager.setCurrentItem(3);
				break;
				
			default:
				break;
			}
		}
	}
}
