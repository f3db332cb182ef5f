/*
 * Shows one advertisement selected by the integer extra "key_intent_type". Type 1 loads a bottom
 * ad's summary URL in a WebView. Types 2 and 4 hide the WebView and load a top or interval ad's
 * main image through AQuery. Type 3 loads a promotion ad's URL and attaches a download listener.
 * The ad object arrives in "key_intent_ad": as a Serializable for types 1, 2 and 4 and as a
 * Parcelable for type 3. The call bar stays visible only for a type 1, 2 or 4 ad that has a phone
 * number; type 3 always hides it.
 */
package com.valbetec.activity.ad;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.valbetec.activity.R;
import com.valbetec.activity.app.BaseActivity;
import com.valbetec.activity.entities.BottomAdEntity;
import com.valbetec.activity.entities.PromotionNormAdEntity;
import com.valbetec.activity.entities.TopAndIntervalAdEntity;
import com.valbetec.activity.util.Utils;
import com.valbetec.activity.view.LoadingDialog;

public class AdvertiseActivity extends BaseActivity {
	private WebView webView;
	private ImageView adImage;
	private RelativeLayout adLayout;
	private Button callButton;
	private int adType;
	private BottomAdEntity bottomAd;
	private TopAndIntervalAdEntity topAd;
	private PromotionNormAdEntity promotionAd;
	private String adName;

	/**
	 * Package-visible so AdWebViewClient can dismiss it; it stays null when no page load is
	 * started.
	 */
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_advertise);
		// Read before super.onCreate because findViews switches on it; the default -1 matches no
		// case, so no ad is loaded and the call bar stays visible.
		adType = getIntent().getIntExtra("key_intent_type", -1);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void setListeners() {
		firstButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected final void findViews() {
		super.findViews();
		adImage = (ImageView) findViewById(R.id.adv_image);
		adLayout = (RelativeLayout) findViewById(R.id.adv_layout);
		callButton = (Button) findViewById(R.id.ad_call_button);
		webView = (WebView) findViewById(R.id.ad_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.setWebViewClient(new AdWebViewClient(this));

		// Starts as true, and each case may clear it; it decides whether the call-bar layout is
		// hidden after the switch.
		boolean displayLayout = true;

		final AQuery aQuery = new AQuery(this);
		switch (adType) {
			case 1:
				bottomAd = (BottomAdEntity) getIntent().getSerializableExtra("key_intent_ad");
				adName = bottomAd.getAdname();
				// For example, an empty phone number gives false here, and the layout is then
				// hidden below.
				displayLayout = !Utils.isEmpty(bottomAd.getPhoneNumber());
				// The dialog is created only when a page will actually load, since AdWebViewClient
				// dismisses it when that page finishes.
				if (!Utils.isEmpty(bottomAd.getAdSummary())) {
					loadingDialog = new LoadingDialog(AdvertiseActivity.this);
					loadingDialog.setMessage(R.string.ad_activity_loading);
					loadingDialog.show();
					webView.loadUrl(bottomAd.getAdSummary());
				}
				break;
			case 2:
			case 4: {
				topAd = (TopAndIntervalAdEntity) getIntent().getSerializableExtra("key_intent_ad");
				displayLayout = !Utils.isEmpty(topAd.getPhoneNumber());
				webView.setVisibility(View.GONE);
				adName = topAd.getAdname();
				// The ad's image path is appended to a fixed server base URL.
				aQuery.id(R.id.adv_image).image("http://www.company.example:8080/" + topAd.getMainImgPath());
				break;
			}
			case 3:
				promotionAd = getIntent().getParcelableExtra("key_intent_ad");
				if (!Utils.isEmpty(promotionAd.getAdUrl())) {
					loadingDialog = new LoadingDialog(this);
					loadingDialog.setMessage(R.string.ad_activity_loading);
					loadingDialog.show();
					webView.loadUrl(promotionAd.getAdUrl());
					// Only promotion pages get a download listener.
					webView.setDownloadListener(new AdDownloadListener(this));
				}
				// Promotion ads hide the call bar regardless of their contents.
				displayLayout = false;
				adName = promotionAd.getAdname();
				break;
		}
		if (!displayLayout) {
			adLayout.setVisibility(View.GONE);
		}
	}

	@Override
	protected final void initViews() {
		titleText.setText(adName);
	}

	@Override
	protected final void loadData() {
		firstButton.setVisibility(View.VISIBLE);
		firstButton.setBackgroundResource(R.drawable.back_button_selector);
		firstButton.setText(R.string.back);
	}

	@Override
	public void onBackPressed() {
		// Back steps through the WebView's page history first and closes the screen only when
		// there is no earlier page.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The title-bar button closes the screen at once, without stepping back through page
			// history.
			case R.id.first_btn:
				finish();
				break;

			case R.id.ad_call_button:
				// 底部广告只设置了bottomAd
				Utils.dialNumber(this, adType == 1 ? bottomAd.getPhoneNumber() : topAd.getPhoneNumber());
				break;
		}
	}
}
