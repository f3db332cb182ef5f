package com.valbetec.activity.more;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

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
			moreActivity.showToastRes(R.string.clean_cache_success, 0);
			break;
		case 2:
			moreActivity.showToastRes(R.string.clean_cache_failed, 0);
			break;
		case 3:
			switch (msg.arg1) {
			case 10:
				Throwable t = (Throwable) msg.obj;
				Log.d("DriverSeek",
						"Error msg-->" + t.getMessage());
				moreActivity.showToast(t.getMessage(), 0);
				break;
			case 11:
				// nothing
				break;
			default:
				moreActivity.showToastRes(R.string.data_collect_failed, 0);
				break;
			}
			break;
		default:
			break;

		}
	}
}
