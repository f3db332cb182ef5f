package com.valbetec.activity.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.google.gson.Gson;
import com.valbetec.activity.ad.AdvertiseActivity;
import com.valbetec.activity.entities.BottomAdEntity;
import com.valbetec.activity.network.NetworkClient;
import com.valbetec.activity.network.ProgressErrorListener;
import com.valbetec.activity.network.RequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The four tab screens: each shows the bottom ad over the foot of the screen and makes
 * room for it (onAdClicked with the ad's view) or takes the room back (onAdClosed).
 */
public abstract class LevelOneRootActivity extends BaseActivity implements Response.Listener<String> {

	private static final String SERVER = "http://www.driverhub.example:8080/";
	private FrameLayout adView;
	private ImageView adImage;
	private TextView adClose;
	private BottomAdEntity bottomAd;

	public abstract void onAdClicked(View adView);

	public abstract void onAdClosed();

	@Override
	public void onResponse(String response) {
		parseBottomAds(response);
	}

	public void parseBottomAds(String response) {
		showBottomAds(response);
	}

	private void showBottomAds(String response) {
		try {
			JSONObject json = new JSONObject(response);
			if (!json.getBoolean("key"))
				return;
			BottomAdEntity[] ads = new Gson().fromJson(json.getString("list"), BottomAdEntity[].class);
			if (ads != null && ads.length > 0)
				showBottomAd(ads[0]);
			else if (adView != null && adView.getParent() != null)
				closeBottomAd();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	protected void refreshBottomAd() {
		NetworkClient.addRequest(new StringRequest(Request.Method.POST, SERVER + "amoyDriver/mbtgetAd.do",
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						showBottomAds(response);
					}
				}, new ProgressErrorListener(this, false)) {
			@Override
			public byte[] getBody() {
				RequestParams params = new RequestParams();
				params.put("apptype", "TDAIJIA_USER");
				params.put("phonetype", "MS_ANDRIOID");
				params.put("adtype", "ZHUYE");
				params.put("adtoufwz", "DIBU");
				params.put("cityid", app.cityId);
				params.put("pageNum", 0);
				return params.toString().getBytes();
			}
		});
	}

	private void showBottomAd(BottomAdEntity ad) {
		bottomAd = ad;
		if (adView == null) {
			adView = new FrameLayout(this);
			adImage = new ImageView(this);
			adImage.setAdjustViewBounds(true);
			adImage.setScaleType(ImageView.ScaleType.FIT_XY);
			adImage.setOnClickListener(this);
			adView.addView(adImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			adClose = new TextView(this);
			adClose.setText("\u00d7");
			adClose.setTextSize(20);
			adClose.setTextColor(Color.WHITE);
			adClose.setPadding(20, 0, 20, 0);
			adClose.setOnClickListener(this);
			adView.addView(adClose, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
		}
		new AQuery(this).id(adImage).image(SERVER + ad.getAdImgPath(), true, true, 0, 0, new BitmapAjaxCallback() {
			@Override
			protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
				if (bm == null)
					return;
				iv.setImageBitmap(bm);
				if (adView.getParent() == null)
					((ViewGroup) findViewById(android.R.id.content)).addView(adView, new FrameLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
				adView.post(new Runnable() {
					@Override
					public void run() {
						onAdClicked(adView);
					}
				});
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (adView == null)
			return;
		if (v == adImage) {
			Intent intent = new Intent(this, AdvertiseActivity.class);
			intent.putExtra("key_intent_type", 1);
			intent.putExtra("key_intent_ad", bottomAd);
			startActivity(intent);
		} else if (v == adClose) {
			closeBottomAd();
		}
	}

	/** the ad view goes away and its room is given back */
	private void closeBottomAd() {
		((ViewGroup) adView.getParent()).removeView(adView);
		onAdClosed();
	}

	/** the update check is over: its progress goes away */
	public void showVersionCheckResult() {
		if (progressDialog != null)
			progressDialog.dismiss();
	}
}
