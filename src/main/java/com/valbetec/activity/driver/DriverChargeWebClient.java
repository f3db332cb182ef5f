package com.valbetec.activity.driver;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web client of the charge page. Once the page is loaded, the additional
 * charge rule of the fragment is passed to the page's JavaScript.
 */
final class DriverChargeWebClient extends WebViewClient
{
	// Save the reference so that we can get all data
	final DriverChargeFragment fragment;
	
	DriverChargeWebClient(DriverChargeFragment fragment)
	{
		this.fragment = fragment;
	}
	
	// Override URL loading
	public boolean shouldOverrideUrlLoading(WebView view, String url)
	{
		// Every link loads in this same WebView; returning true tells WebView the load is already
		// handled.
		view.loadUrl(url);
		return true;
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		super.onPageStarted(view, url, favicon);
	}

	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event)
	{
		return super.shouldOverrideKeyEvent(view, event);
	}

	public void onScaleChanged(WebView view, float oldScale, float newScale)
	{
		super.onScaleChanged(view, oldScale, newScale);
	}

	/**
	 * When the HTML page is loaded, we will call JavaScript to show the
	 * additional rule.
	 */
	@Override
	public final void onPageFinished(WebView view, String url)
	{
		Log.i("TAG", "URL=" + url);

		// Runs for every finished page, so the script call repeats on each load. It is skipped
		// while additionalRule is null.
		if(fragment.additionalRule != null)
		{
			// The page's initialVaules must take these seven values in this order: value, price,
			// holds, waiting, charges, mondry, critical.
			StringBuffer jsBuffer = new StringBuffer("javascript:initialVaules(");
			jsBuffer.append(fragment.additionalRule.getRenewalsvalue());
			jsBuffer.append(",");
			jsBuffer.append(fragment.additionalRule.getRenewalsprice());
			jsBuffer.append(",");
			jsBuffer.append(fragment.additionalRule.getRenewalsholds());
			jsBuffer.append(",");
			jsBuffer.append(fragment.additionalRule.getRenewalswaiting());
			jsBuffer.append(",");
			jsBuffer.append(fragment.additionalRule.getRenewalscharges());
			jsBuffer.append(",");
			jsBuffer.append(fragment.additionalRule.getRenewalsmondry());
			jsBuffer.append(",");
			jsBuffer.append(fragment.additionalRule.getRenewalscritical());
			jsBuffer.append(")");
			Log.d("DriverSeek", "js->" + jsBuffer.toString());
			JsLoadRunner jsRunner = new JsLoadRunner(this, jsBuffer);
			// run() is called directly rather than posted, so the script loads on the thread
			// delivering this callback.
			jsRunner.run();
		}
		
		super.onPageFinished(view, url);
	}

}
