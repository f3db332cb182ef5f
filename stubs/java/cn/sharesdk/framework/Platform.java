// Stand-in for ShareSDK's Platform: no account or network here; authorize() and share(..) succeed and report onComplete on the main thread; share(..) keeps the params it was given.
package cn.sharesdk.framework;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
	public static final int ACTION_AUTHORIZING = 1;
	public static final int ACTION_SHARE = 9;
	public static final int SHARE_TEXT = 1;
	public static final int SHARE_WEBPAGE = 4;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private PlatformActionListener listener;
	private boolean valid;
	private ShareParams lastShare;

	public abstract String getName();

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/** Authorized. */
	public boolean isValid() {
		return valid;
	}

	public void authorize() {
		valid = true;
		report(ACTION_AUTHORIZING);
	}

	public void share(ShareParams params) {
		lastShare = params;
		report(ACTION_SHARE);
	}

	/** What the last share(..) was given. */
	public ShareParams getLastShare() {
		return lastShare;
	}

	private void report(int action) {
		handler.post(() -> {
			if (listener != null)
				listener.onComplete(this, action, new HashMap<String, Object>());
		});
	}

	public static class ShareParams {
		public String text;
		public String title;
		public String url;
		public String imagePath;
		public Bitmap imageData;
		public int shareType;

		public void setText(String text) {
			this.text = text;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setImageData(Bitmap imageData) {
			this.imageData = imageData;
		}

		public void setShareType(int shareType) {
			this.shareType = shareType;
		}
	}
}
