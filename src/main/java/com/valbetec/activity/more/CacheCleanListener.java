/*
 * Reacts to the button chosen in a ConfirmDialog. Style 1 only closes the dialog. Style 2 clears
 * the AQuery bitmap cache and the cache directory found for MoreActivity, closes the dialog, and
 * shows a long success toast through that activity. Any other style does nothing.
 */
package com.valbetec.activity.more;

import android.util.Log;
import android.widget.Toast;

import com.valbetec.activity.R;
import com.valbetec.activity.callbacks.CountCallback;
import com.valbetec.activity.view.ConfirmDialog;

import java.io.File;

final class CacheCleanListener implements CountCallback {

	private final ConfirmDialog dialog;
	final MoreActivity moreActivity;

	CacheCleanListener(MoreActivity moreActivity, ConfirmDialog dialog) {
		this.moreActivity = moreActivity;
		this.dialog = dialog;
	}

	@Override
	public final void onCount(int style) {
		
		switch (style) {
		case 1:
			
			dialog.dismiss();
			break;
		case 2:
			
			com.androidquery.callback.BitmapAjaxCallback.clearCache();
			File cacheDir = com.androidquery.util.AQUtility.getCacheDir(moreActivity);
			// The cache directory is logged before cleanCache runs, so the log shows which path
			// was cleaned.
			Log.i("DriverSeek", "cleancache file-->" + cacheDir);
			com.androidquery.util.AQUtility.cleanCache(cacheDir, 0L, 0L);
			if (dialog != null) {
				dialog.dismiss();
			}
			moreActivity.showToastRes(R.string.clear_file_cache_success,
					Toast.LENGTH_LONG);
			break;
		default:
			break;
		}

	}

}
