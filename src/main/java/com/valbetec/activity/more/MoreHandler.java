/*
 * Turns messages for MoreActivity into toasts. What 1 and 2 report cache cleaning success and
 * failure. What 3 reports a data error, and arg1 picks the text. Other codes are ignored.
 */
package com.valbetec.activity.more;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.valbetec.activity.R;

final class MoreHandler extends Handler {

	final MoreActivity moreActivity;

	MoreHandler(MoreActivity moreActivity) {
		this.moreActivity = moreActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			moreActivity.showToastRes(R.string.clean_cache_success, Toast.LENGTH_SHORT);
			break;
		case 2:
			moreActivity.showToastRes(R.string.clean_cache_failed, Toast.LENGTH_SHORT);
			break;
		case 3:
			// arg1 10 shows the message of the Throwable in obj. 11 shows nothing. Any other value
			// shows a generic failure string.
			switch (msg.arg1) {
			case 10:
				Throwable t = (Throwable) msg.obj;
				Log.d("DriverSeek",
						"Error msg-->" + t.getMessage());
				moreActivity.showToast(t.getMessage(), Toast.LENGTH_SHORT);
				break;
			case 11:
				// nothing
				break;
			default:
				moreActivity.showToastRes(R.string.data_collect_failed, Toast.LENGTH_SHORT);
				break;
			}
			break;
		default:
			break;

		}
	}
}
