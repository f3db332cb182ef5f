/*
 * Receives the result of a WeChat authorization started by ShareWithFriendsActivity. Completion
 * shares the text right away. Cancel shows a toast. An error shows its message only when it has
 * one.
 */
package com.valbetec.activity.more;

import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.valbetec.activity.R;
import com.valbetec.activity.util.WeChatShare;

import java.util.HashMap;

final class ShareActionListener implements PlatformActionListener {

	final ShareWithFriendsActivity activity;

	ShareActionListener(ShareWithFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel(Platform platform, int action) {
		activity.showToastRes(R.string.share_cancelled, Toast.LENGTH_SHORT);
	}

	@Override
	public final void onComplete(Platform platform, int action,
			HashMap<String, Object> result) {
		// shareConfirmed is read when this callback runs, so a popup choice made after
		// authorization began still applies.
		new WeChatShare(activity, activity.shareConfirmed).shareText(activity
				.getString(R.string.my_number));
	}

	@Override
	public final void onError(Platform platform, int action, Throwable throwable) {
		if (throwable != null && throwable.getMessage() != null)
			activity.showToast(throwable.getMessage(),
					Toast.LENGTH_SHORT);
	}
}
