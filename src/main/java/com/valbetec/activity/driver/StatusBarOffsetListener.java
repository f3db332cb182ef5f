package com.valbetec.activity.driver;

import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.Window;

final class StatusBarOffsetListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	// Save the reference so that we can call the activity operations
	final DriverHeadImageActivity activity;
	
	StatusBarOffsetListener(DriverHeadImageActivity activity)
	{
		this.activity = activity;
	}

	// Get the height of the status bar once and pass the remaining screen size to the image.
	@Override
	public void onGlobalLayout()
	{
		// 0 means not measured yet. If the visible frame top is itself 0, this repeats on every
		// layout pass.
		if (activity.dragOffset == 0)
		{
			Rect rectangle = new Rect();
			Window window = activity.getWindow();
			window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
			activity.dragOffset = rectangle.top;
			// E.g. screenHeight 1920 with a frame top of 75 gives the image a height of 1845.
			activity.dragImage.setScreenHeight(activity.screenHeight - activity.dragOffset);
			activity.dragImage.setScreenWidth(activity.screenWidth);
		}
	}

}
