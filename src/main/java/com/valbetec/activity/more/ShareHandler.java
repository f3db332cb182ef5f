/*
 * Maps share outcome codes to toasts: 1 for cancelled, 2 for succeeded, 3 for failed. Any other
 * code shows nothing. SDK callbacks post here, so the toasts show on the thread the handler was
 * created on.
 */
package com.valbetec.activity.more;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.valbetec.activity.R;

final class ShareHandler extends Handler {

	final ShareWithFriendsActivity activity;

	ShareHandler(ShareWithFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			activity.showToastRes(R.string.share_cancelled, Toast.LENGTH_SHORT);
			break;
		case 2:
			activity.showToastRes(R.string.share_succeed, Toast.LENGTH_SHORT);
			break;
		case 3:
			activity.showToastRes(R.string.share_failed, Toast.LENGTH_SHORT);
		}
	}
}
