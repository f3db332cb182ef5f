/*
 * Keeps link navigation inside the ad WebView by loading each requested URL there and returning
 * true. When a page finishes, it dismisses the activity's loading dialog if one was created.
 */
package com.valbetec.activity.ad;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdWebViewClient extends WebViewClient {
	final AdvertiseActivity activity;

	AdWebViewClient(AdvertiseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (activity.loadingDialog != null)
			activity.loadingDialog.dismiss();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
