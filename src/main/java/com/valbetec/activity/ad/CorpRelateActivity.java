/*
 * Displays a web page and a title taken from the "url" and "title" intent extras, falling back to
 * a fixed site URL when "url" is absent. A loading layout covers the page until
 * CorpRelateWebViewClient hides it after a page finishes. Both the system back key and the
 * title-bar button step back through the WebView history before closing.
 */
package com.valbetec.activity.ad;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.valbetec.activity.R;
import com.valbetec.activity.app.BaseActivity;

public class CorpRelateActivity extends BaseActivity {

	private String url;
	private String title;
	private WebView webView;
	/**
	 * Package-visible so the WebView client can hide it once a page has loaded.
	 */
	RelativeLayout loadingLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.corp_relate_activity);
		url = getIntent().getStringExtra("url");
		// Only a null extra triggers the fallback; any string that is present is loaded as given.
		if (url == null) {
			url = "http://www.company.example/";
		}
		title = getIntent().getStringExtra("title");
		// url and title are read before super.onCreate because findViews loads url and initViews
		// shows title.
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void setListeners() {
		firstButton.setOnClickListener(this);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public final void findViews() {
		super.findViews();
		loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
		webView = (WebView) findViewById(R.id.corp_relate_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		// The client is set before loadUrl, so the first page's finish already hides the loading
		// layout and link taps stay in this WebView.
		webView.setWebViewClient(new CorpRelateWebViewClient(this));
		webView.loadUrl(url);
	}

	@Override
	protected final void initViews() {
		titleText.setText(title);
	}

	@Override
	protected final void loadData() {
		firstButton.setBackgroundResource(R.drawable.back_button_selector);
		firstButton.setText(R.string.back);
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.first_btn:
				// Goes through onBackPressed, so this button steps back through page history
				// instead of finishing at once.
				onBackPressed();
				break;
		}
	}
}
