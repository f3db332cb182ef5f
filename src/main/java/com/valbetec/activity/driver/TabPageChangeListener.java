package com.valbetec.activity.driver;

import android.support.v4.view.ViewPager;
import android.util.Log;

/**
 * The listener for page change event is to check the radio button
 * if the page is changed by user swipe. 
 */
final class TabPageChangeListener implements ViewPager.OnPageChangeListener
{
	// We need the reference to the pager and other radio buttons
	final DriverSeekListFragment fragment;

	TabPageChangeListener(DriverSeekListFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final void onPageScrollStateChanged(int state)
	{
		// Nothing needed here
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		// Nothing needed here
	}

	@Override
	public final void onPageSelected(int position)
	{
		Log.d("DriverSeek", "onPageSelected");
		fragment.currentPage = position;
		// Set by TabRadioCheckListener before it moves the pager, so a tab tap does not re-check
		// its own button.
		if(fragment.ignoreCheckChange)
		{
			Log.d("DriverSeek", "Changed by Radion button");
			fragment.ignoreCheckChange = false;
		}
		else
		{
			// We need work out which RadioButton to check
			fragment.ignorePageChange = true;
			// ignorePageChange, set just above, tells TabRadioCheckListener this check came from a
			// swipe. Positions 0–3 must match its button-to-page mapping.
			switch(position)
			{
			case 0:
				fragment.tabAllButton.setChecked(true);
				break;
				
			case 1:
				fragment.tabNearbyButton.setChecked(true);
				break;
				
			case 2:
				fragment.tabVipButton.setChecked(true);
				break;
				
			case 3:
				fragment.tabRecentButton.setChecked(true);
				break;
				
			default:
				break;
			}
		}
	}
}
