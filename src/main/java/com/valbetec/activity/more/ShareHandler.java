package com.valbetec.activity.more;

import android.os.Handler;
import android.os.Message;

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
			activity.showToastRes(R.string.share_cancelled, 0);
			break;
		case 2:
			activity.showToastRes(R.string.share_succeed, 0);
			break;
		case 3:
			activity.showToastRes(R.string.share_failed, 0);
		}
	}
}
