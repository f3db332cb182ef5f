package com.valbetec.activity.driver;

import com.valbetec.activity.view.CloseListener;

/**
 * Any close event finishes DriverHeadImageActivity; no result is set before finishing.
 */
final class DriverHeadImageCloseListener implements CloseListener
{
	// Save the reference so that we can call the activity operations
	final DriverHeadImageActivity activity;
	
	DriverHeadImageCloseListener(DriverHeadImageActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onClose()
	{
		// Just close the screen
		activity.finish();
	}

}
