/*
 * WebView client for the charge page. It keeps link navigation inside the same view. After each
 * page finishes loading, it passes the fragment's additional rule values to the page's
 * initialVaules function through a javascript: URL. Each value goes through jsNumber first, so
 * every argument is a valid JavaScript literal.
 */
package com.valbetec.activity.company;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ChargeWebViewClient extends WebViewClient {
	
	final CompChargeFragment fragment;
	
	ChargeWebViewClient(CompChargeFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Loading the URL in this view and returning true keeps navigation inside the app instead
		// of handing the link to another application.
		view.loadUrl(url);
		return true;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public final void onPageFinished(WebView view, String url)
	{
		Log.i("TAG", "URL=" + url);
		// The script runs only when rule values exist; otherwise the page stays as loaded.
		if (fragment.mAddtionalRule != null)
		{
			final StringBuffer js = new StringBuffer();
			js.append("javascript:").append("initialVaules(").append(jsNumber(fragment.mAddtionalRule.getRenewalsvalue())).append(",")
					.append(jsNumber(fragment.mAddtionalRule.getRenewalsprice()))
					.append(",")
					.append(jsNumber(fragment.mAddtionalRule.getRenewalsholds()))
					.append(",").append(jsNumber(fragment.mAddtionalRule.getRenewalswaiting())).append(",")
					.append(jsNumber(fragment.mAddtionalRule.getRenewalscharges())).append(",")
					.append(jsNumber(fragment.mAddtionalRule.getRenewalsmondry()))
					.append(",")
					.append(jsNumber(fragment.mAddtionalRule.getRenewalscritical()))
					.append(")");
			Log.d("DriverSeek", "js->" + js.toString());
			// run() is called directly, so the script loads on the current thread instead of being
			// posted.
			new LoadJsRunnable(this,js).run();//native call js
		}
		super.onPageFinished(view, url);
	}

	/**
	 * Numbers pass through unchanged. Other values are trimmed and parsed as a double, so " 12 "
	 * becomes "12.0". A null or unparsable value becomes the literal null, which keeps the
	 * JavaScript call syntactically valid.
	 */
	private static String jsNumber(Object value)
	{
		if (value instanceof Number)
		{
			return value.toString();
		}
		try
		{
			return String.valueOf(Double.parseDouble(String.valueOf(value).trim()));
		}
		catch (NumberFormatException e)
		{
			return "null";
		}
	}

	@Override
	public final void onScaleChanged(WebView view, float oldScale, float newScale)
	{
		super.onScaleChanged(view, oldScale, newScale);
	}

	@Override
	public final boolean shouldOverrideKeyEvent(WebView view, KeyEvent event)
	{
		return super.shouldOverrideKeyEvent(view, event);
	}
}
