package com.valbetec.activity.ad;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps navigation inside the WebView by loading each requested URL there and returning true, and
 * hides the activity's loading layout whenever a page finishes.
 */
final class CorpRelateWebViewClient extends WebViewClient {
	final CorpRelateActivity activity;

	CorpRelateWebViewClient(CorpRelateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.loadingLayout.setVisibility(View.GONE);
	}
}
