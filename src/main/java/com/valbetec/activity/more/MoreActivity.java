/*
 * Runs the "more" tab: a list of setting rows, a grid of promoted apps, a logout button and a
 * bottom ad. On creation it queues a request for the promoted-app list, starts ShareSDK and
 * registers a receiver for version-check results; parseBottomAds turns the list reply into the
 * grid. Row clicks in onClick open other screens, clear the cache after confirmation, start an
 * update check by broadcast, or log out. ShareSDK callbacks are turned into messages for
 * messageHandler. The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.valbetec.activity.more;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.valbetec.activity.R;
import com.valbetec.activity.ad.CorpRelateActivity;
import com.valbetec.activity.adapter.PromotAppAdapter;
import com.valbetec.activity.app.LevelOneRootActivity;
import com.valbetec.activity.entities.PromotAppEntity;
import com.valbetec.activity.network.NetworkClient;
import com.valbetec.activity.util.ConfigPrefs;
import com.valbetec.activity.util.Utils;
import com.valbetec.activity.view.ConfirmDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多界面
 */
public class MoreActivity extends LevelOneRootActivity implements AdapterView.OnItemClickListener,
		PlatformActionListener, Response.ErrorListener, Response.Listener<String> {

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The request is queued before the layout exists. Volley delivers results on the main
		// thread, so the reply cannot be handled before this onCreate has finished and the views
		// are bound.
		MoreRequest request = new MoreRequest(this,
				"http://www.designated-driver.example:8080/amoyDriver/mbtgetClent.do",
				this, this, "TDAIJIA_USER",
				"MS_ANDROID");
		System.out.println("promotapp request" + request);
		NetworkClient.addRequest(request);

		setContentView(R.layout.more_screen);
		super.onCreate(savedInstanceState);
		ShareSDK.initSDK(this);
		refreshBottomAd();

		// The handler must exist before any ShareSDK callback arrives, because onError, onCancel
		// and onComplete all post to it.
		messageHandler = new MoreHandler(this);

		// The receiver registered here is unregistered in onDestroy. It reacts to the broadcast
		// expected after an update check is started from checkUpdateLayout.
		versionUpdateReceiver = new VersionUpdateReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("ACTION_VERSIONCHECKCOMPLETE");
		registerReceiver(versionUpdateReceiver, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Logout visibility is worked out again on every resume, because the login state can
		// change on other screens while this one is paused.
		if (app.userId == -1)
			logoutButton.setVisibility(View.GONE);
		else
			logoutButton.setVisibility(View.VISIBLE);
		refreshBottomAd();
	}

	@Override
	protected final void findViews() {
		super.findViews();
		contentScrollView = (ScrollView) findViewById(R.id.contentScrollView);
		selectCityLayout = (RelativeLayout) findViewById(R.id.selectCityLayout);
		dialogLayout = (RelativeLayout) findViewById(R.id.dialogLayout);
		checkUpdateLayout = (RelativeLayout) findViewById(R.id.checkUpdateLayout);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedbackLayout);
		moreRowLayout = (RelativeLayout) findViewById(R.id.moreRowLayout);
		aboutUsLayout = (RelativeLayout) findViewById(R.id.aboutUsLayout);
		contactUsLayout = (RelativeLayout) findViewById(R.id.contactUsLayout);
		shareWithFriendsLayout = (RelativeLayout) findViewById(R.id.shareWithFriendsLayout);
		weiboLayout = (RelativeLayout) findViewById(R.id.weiboLayout);
		weixinLayout = (RelativeLayout) findViewById(R.id.weixinLayout);
		logoutButton = (Button) findViewById(R.id.logoutButton);

		promotAppGrid = (GridView) findViewById(R.id.promotappgridView);
	}

	private ScrollView contentScrollView;
	private RelativeLayout selectCityLayout, dialogLayout, checkUpdateLayout,
			feedbackLayout, moreRowLayout, aboutUsLayout, contactUsLayout,
			shareWithFriendsLayout, weiboLayout, weixinLayout;
	private Button logoutButton;

	@Override
	protected final void setListeners() {
		super.setListeners();
		firstButton.setOnClickListener(this);
		selectCityLayout.setOnClickListener(this);
		dialogLayout.setOnClickListener(this);
		checkUpdateLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		moreRowLayout.setOnClickListener(this);
		aboutUsLayout.setOnClickListener(this);
		contactUsLayout.setOnClickListener(this);
		shareWithFriendsLayout.setOnClickListener(this);
		weiboLayout.setOnClickListener(this);
		weixinLayout.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
	}

	@Override
	protected final void initViews() {
		titleText.setText(getString(R.string.menu_more));
	}

	@Override
	protected final void loadData() {
	}

	@Override
	public final void onAdClosed() {
		// Setting the bottom margin back to zero lets the scroll view reach the bottom of the
		// screen once the ad is gone.
		RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) contentScrollView
				.getLayoutParams();
		lp.bottomMargin = 0;
		contentScrollView.setLayoutParams(lp);
	}

	@Override
	public final void onAdClicked(View v) {
		// The margin is set to the ad view's measured height, so the scroll content ends above the
		// ad. A null view leaves the layout unchanged.
		if (v != null) {
			RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) contentScrollView
					.getLayoutParams();
			lp.bottomMargin = v.getMeasuredHeight();
			contentScrollView.setLayoutParams(lp);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent;
		switch (v.getId()) {
		case R.id.first_btn:
			// On this screen the title button opens the sliding menu by broadcast instead of
			// finishing the activity.
			sendBroadcast(new Intent("showslidingmenu_action"));
			break;
		case R.id.selectCityLayout:
			startActivity(new Intent(this, SelectCityActivity.class));
			break;
		case R.id.dialogLayout:
			// The cache is cleaned only when the dialog is confirmed. The confirm listener
			// receives both this activity and the dialog.
			final ConfirmDialog dialog = showDialog(
					R.string.cleancache_tip1, R.string.cleancache_tip2,
					R.string.clean);
			dialog.setOnConfirmListener(new CacheCleanListener(this, dialog));
			break;
		case R.id.checkUpdateLayout:
			// The progress dialog is made cancelable so the user can leave the wait if no result
			// broadcast comes back. The result returns through VersionUpdateReceiver.
			showProgress("正在检查更新...");
			progressDialog.setCancelable(true);

			intent = new Intent("ACTION_CHECKUPDATE");
			intent.putExtra("ISSHOWNEWESTDIALOG", true);
			sendBroadcast(intent);
			break;
		case R.id.feedbackLayout:
			startActivity(new Intent(this, FeedBackActivity.class));
			break;
		case R.id.aboutUsLayout:
			startActivity(new Intent(this, AboutUsActivity.class));
			break;
		case R.id.contactUsLayout:
			startActivity(new Intent(this, ContactUsActivity.class));
			break;
		case R.id.shareWithFriendsLayout:
			startActivity(new Intent(this, ShareWithFriendsActivity.class));
			break;
		case R.id.weiboLayout:
			intent = new Intent(this, CorpRelateActivity.class);
			intent.putExtra("url", "http://m.weibo.cn/1000000000");
			intent.putExtra("title", getString(R.string.more_weibo));
			startActivity(intent);
			break;
		case R.id.weixinLayout:
			intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://weixin.qq.com/r/EXAMPLE_PLACEHOLDER"));
			startActivity(intent);
			break;
		case R.id.logoutButton:
			// Logout removes the three stored login values, whose keys are MD5 hashes of their
			// names. It then sets userId to -1, the value that onResume and FeedBackActivity test
			// for a logged-out user.
			ConfigPrefs.removeValue(this, Utils.md5("registered"));
			ConfigPrefs.removeValue(this, Utils.md5("cellphonenum"));
			ConfigPrefs.removeValue(this, Utils.md5("cellphonepsw"));
			Utils.showToast(this, getString(R.string.logout_success),
					getWindowManager(), Toast.LENGTH_SHORT);
			app.userId = -1;
			sendBroadcast(new Intent("action_showlogin"));
			logoutButton.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	private ShareAccount sharePlatform;
	/**
	 * Custom action ids, compared in onError and onComplete against the low 16 bits of the
	 * ShareSDK action code.
	 */
	private final short sinaFriendActionId = 10, weixinFriendActionId = 11;
	private Handler messageHandler;
	private final int cancelMsgWhat = 1;
	private final int completeMsgWhat = 2;
	private final int errorMsgWhat = 3;

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		Message msg = messageHandler.obtainMessage();
		Log.e("DriverSeek", "add sinafriend-->"
				+ t.getLocalizedMessage());
		msg.what = errorMsgWhat;
		// Masking keeps the low 16 bits, so an action of 0x1000A matches sinaFriendActionId (10).
		// Both matching cases put the id in arg1 and the Throwable in obj. Any other action still
		// sends what=3, with arg1 left at 0 and no obj.
		switch (action & 0xffff) {
		case sinaFriendActionId:
			msg.arg1 = 10;
			msg.obj = t;
			break;
		case weixinFriendActionId:
			msg.arg1 = 11;
			msg.obj = t;
			break;
		default:
			break;
		}
		messageHandler.sendMessage(msg);
	}

	@Override
	public void onCancel(Platform platform, int action) {
		// Cancel sends no action or platform detail; the handler sees only what=1.
		messageHandler.sendEmptyMessage(cancelMsgWhat);
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		// Only the two friend actions send what=2 to the handler.
		switch (action & 0xffff) {
		case sinaFriendActionId:
		case weixinFriendActionId:
			messageHandler.sendEmptyMessage(completeMsgWhat);
			break;
		default:
			switch (sharePlatform) {
			case SINA:

				break;
			case WEIXIN:

				break;
			}
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering is wrapped in a try block, so a failure such as the receiver not being
		// registered is only printed and does not stop destruction.
		try {
			this.unregisterReceiver(versionUpdateReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.d("DriverSeek", "onPause");
	}

	private MoreActivity.VersionUpdateReceiver versionUpdateReceiver;
	private boolean isCheckingVersion = false;

	/**
	 * 版本检查完成后显示检查结果
	 */
	public class VersionUpdateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Calls the outer activity's showVersionCheckResult each time the completion broadcast
			// arrives.
			MoreActivity.this.showVersionCheckResult();
		}

	}

	private ArrayList<PromotAppEntity> promotApps;
	private GridView promotAppGrid;

	@Override
	public void parseBottomAds(String response) {
		if (!isCheckingVersion)
			Log.d("DriverSeek", "getpromotapp  response->" + response);
		else
			Log.d("DriverSeek", "check version  response->" + response);
		try {
			JSONObject jsonObject = new JSONObject(response);
			// The list is used only when "key" is true and no version check is running. Its "list"
			// field is parsed by Gson into PromotAppEntity objects, using the type from
			// PromotAppListType.
			if (jsonObject.getBoolean("key") && !isCheckingVersion) {
				Gson gson = new Gson();
				promotApps = new ArrayList<PromotAppEntity>();
				promotApps = gson.fromJson(jsonObject.getString("list"),
						new PromotAppListType(this).getType());
				Log.i("DriverSeek", "promotapp mdata size  " + (promotApps == null ? 0 : promotApps.size()));
				// A null parse result, such as from a JSON null list, leaves the grid without an
				// adapter. The item click listener is attached only together with the adapter.
				if (promotApps != null) {
					PromotAppAdapter mAdapter = new PromotAppAdapter(this,
							promotApps);
					promotAppGrid.setAdapter(mAdapter);
					promotAppGrid.setOnItemClickListener(this);

				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		if (!isCheckingVersion)
			Log.e("DriverSeek", "getpromotapp error->" + error.toString());
		else
			Log.d("DriverSeek", "check version  error->" + error.toString());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 当点击应用市场AD
		PromotAppEntity appEntity = promotApps.get(position);
		// The click position indexes promotApps directly, because the grid's adapter was built
		// from this same list. Entries with an empty mobile-system value are ignored; the rest are
		// sent out by broadcast for download.
		if (!Utils.isEmpty(appEntity.getMobilesystem())) {
			Intent i = new Intent("ACTION_DOMNLOAD");
			i.putExtra("app_entity", appEntity);
			sendBroadcast(i);
			Log.i("DriverSeek", "download sendbroadcast--- ");
		}
	}
}
