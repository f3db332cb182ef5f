package com.valbetec.activity.driver;

/**
 * Loads the built JavaScript URL into the charge fragment's web view.
 */
final class JsLoadRunner implements Runnable
{
	private final StringBuffer jsCommand;
	final DriverChargeWebClient owner;

	JsLoadRunner(DriverChargeWebClient owner, StringBuffer jsCommand)
	{
		this.owner = owner;
		this.jsCommand = jsCommand;
	}

	/**
	 * WebView calls belong on its UI thread. The buffer is read only here, so later appends are
	 * included.
	 */
	@Override
	public void run()
	{
		// Load and execute the JavaScript
		owner.fragment.webView.loadUrl(jsCommand.toString());
	}
}
