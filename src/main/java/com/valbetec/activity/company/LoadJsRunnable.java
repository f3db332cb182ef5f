/*
 * Loads a prepared javascript: URL into the charge fragment's web view, which runs the script in
 * the current page. It reaches the view through the web view client's fragment reference.
 */
package com.valbetec.activity.company;

final class LoadJsRunnable implements Runnable
{
	
	final ChargeWebViewClient webViewClient;
	
	private final StringBuffer js;
	@Override
	public final void run()
	{
		webViewClient.fragment.mWebView.loadUrl(js.toString());
	}
	
	LoadJsRunnable(ChargeWebViewClient webViewClient, StringBuffer js)
	{
		this.webViewClient = webViewClient;
		
		this.js = js;
	}
}
