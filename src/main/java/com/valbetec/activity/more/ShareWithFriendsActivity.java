/*
 * Lets the user pick one of four share targets by tapping its icon, then share a fixed text with
 * the share button. An icon tap only records pendingPlatform and shows the pressed image. After
 * each click, the previously current icon goes back to normal and currentPlatform catches up.
 * Sharing goes by SMS or clipboard, by WeChat (authorizing first if needed), or through a Weibo
 * platform. SDK callbacks are forwarded as codes to ShareHandler, which shows the toasts.
 */
package com.valbetec.activity.more;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.valbetec.activity.R;
import com.valbetec.activity.app.BaseActivity;
import com.valbetec.activity.util.Utils;
import com.valbetec.activity.util.WeChatShare;
import com.valbetec.activity.view.SharePopup;

import java.util.HashMap;

public class ShareWithFriendsActivity extends BaseActivity implements
		PlatformActionListener {

	private ImageView shortMsgIcon;
	private ImageView wechatIcon;
	private ImageView sinaIcon;
	private ImageView tencentIcon;
	private Button shareButton;

	/**
	 * pendingPlatform is set by each icon tap and is what the share button uses. currentPlatform
	 * is the icon whose pressed image is still shown.
	 */
	private SharePlatform currentPlatform;
	private SharePlatform pendingPlatform;
	private SharePopup sharePopup;

	private LinearLayout popupAnchor;

	/**
	 * Set by the popup buttons: true for withFriends, false for withFriendCircle. It is passed to
	 * WeChatShare and also read by ShareActionListener.
	 */
	boolean shareConfirmed;

	private ShareHandler shareHandler;

	@Override
	protected final void setListeners() {
		shortMsgIcon.setOnClickListener(this);
		wechatIcon.setOnClickListener(this);
		sinaIcon.setOnClickListener(this);
		tencentIcon.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		firstButton.setOnClickListener(this);
	}

	@Override
	protected final void findViews() {
		super.findViews();
		shortMsgIcon = (ImageView) this.findViewById(R.id.msgIcon);
		wechatIcon = (ImageView) this.findViewById(R.id.wechatIcon);
		sinaIcon = (ImageView) this.findViewById(R.id.sinaIcon);
		tencentIcon = (ImageView) this.findViewById(R.id.tencentIcon);
		shareButton = (Button) this.findViewById(R.id.shareBtn);
		popupAnchor = (LinearLayout) findViewById(R.id.shareIconLinaerLayout);
	}

	@Override
	protected final void initViews() {
		titleText.setText(getString(R.string.share));
	}

	@Override
	protected final void loadData() {
		firstButton.setBackgroundResource(R.drawable.bg_back_btn);
		firstButton.setText(R.string.back);
		secondButton.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}

	@Override
	public void onCancel(Platform platform, int action) {
		shareHandler.sendEmptyMessage(1);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		Platform weChat;
		cn.sharesdk.sina.weibo.SinaWeibo.ShareParams sp;
		Platform plat;
		switch (v.getId()) {
		case R.id.first_btn:
			finish();
			break;
		case R.id.msgIcon:
			shortMsgIcon.setImageResource(R.drawable.msg_press);
			pendingPlatform = SharePlatform.SHORTMSG;
			break;
		case R.id.wechatIcon:
			sharePopup = new SharePopup(this, this);
			sharePopup.showAtLocation(popupAnchor, Gravity.BOTTOM
					| Gravity.CENTER_HORIZONTAL, 0, 0);
			wechatIcon.setImageResource(R.drawable.wx_press);
			pendingPlatform = SharePlatform.WEIXIN;
			break;
		case R.id.sinaIcon:
			sinaIcon.setImageResource(R.drawable.sina_press);
			pendingPlatform = SharePlatform.SINA;
			break;
		case R.id.tencentIcon:
			tencentIcon.setImageResource(R.drawable.tcent_press);
			pendingPlatform = SharePlatform.TENCENT;
			break;
		// These clicks also reach the icon reset below, which does nothing here because
		// pendingPlatform already equals currentPlatform.
		case R.id.withFriends:
			shareConfirmed = true;
			sharePopup.dismiss();
			break;
		case R.id.withFriendCircle:
			shareConfirmed = false;
			sharePopup.dismiss();
			break;
		case R.id.shareBtn: {

			// pendingPlatform is set by the SMS icon click made in onCreate.
			switch (pendingPlatform) {
			case SHORTMSG:
				// On old Android versions, the SMS composer opens with the text filled in.
				// Otherwise the text is copied to the clipboard and a toast says so.
				if (Utils.isOldAndroid()) {
					intent = new Intent(Intent.ACTION_VIEW);
					intent.setType("vnd.android-dir/mms-sms");
					intent.putExtra("sms_body", getString(R.string.my_number));
					startActivity(intent);
				} else {
					((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setPrimaryClip(
							ClipData.newPlainText(null, getString(R.string.my_number)));
					Utils.showToast(this,
							getString(R.string.my_number_have_been_copied),
							getWindowManager(), 800);
				}
				break;
			case WEIXIN:
				weChat = ShareSDK.getPlatform(this, WechatMoments.NAME);
				// If WeChat Moments is already valid, the text is shared at once. Otherwise
				// authorization starts, and ShareActionListener shares when it completes.
				if (weChat.isValid()) {
					new WeChatShare(this, shareConfirmed)
							.shareText(getString(R.string.my_number));
				} else {
					weChat.authorize();
					weChat.setPlatformActionListener(new ShareActionListener(
							ShareWithFriendsActivity.this));
				}
				break;
			case SINA:
			case TENCENT:
				plat = null;
				sp = null;
				// SINA and TENCENT each get their own platform but the same SinaWeibo.ShareParams
				// type. Results come back to this activity's callbacks.
				switch (pendingPlatform) {
				case SINA:
					plat = ShareSDK.getPlatform(this, SinaWeibo.NAME);
					sp = new cn.sharesdk.sina.weibo.SinaWeibo.ShareParams();
					break;
				case TENCENT:
					plat = ShareSDK.getPlatform(this, TencentWeibo.NAME);
					sp = new cn.sharesdk.sina.weibo.SinaWeibo.ShareParams();
					break;
				case SHORTMSG:
					break;
				case WEIXIN:
					break;
				default:
					break;
				}
				plat.setPlatformActionListener(this);
				sp.text = getString(R.string.my_number);
				plat.share(sp);
				break;
			}
		}
			break;
		}
		// Restore the icon of the previously selected platform
		if (pendingPlatform != currentPlatform) {
			switch (currentPlatform) {
			case SHORTMSG:
				shortMsgIcon.setImageResource(R.drawable.msg_normal);
				break;
			case WEIXIN:
				wechatIcon.setImageResource(R.drawable.wx_normal);
				break;
			case SINA:
				sinaIcon.setImageResource(R.drawable.sina_normal);
				break;
			case TENCENT:
				tencentIcon.setImageResource(R.drawable.tcent_normal);
				break;
			}
			currentPlatform = pendingPlatform;
		}
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
		shareHandler.sendEmptyMessage(2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.share);
		super.onCreate(savedInstanceState);
		// Starting at SINA makes the SMS click below reset the SINA icon. SMS is then both current
		// and pending.
		currentPlatform = SharePlatform.SINA;
		shortMsgIcon.performClick();
		// onCancel, onComplete and onError post to shareHandler, so it must exist before any SDK
		// callback arrives.
		shareHandler = new ShareHandler(this);
		ShareSDK.initSDK(this);
	}

	@Override
	public void onError(Platform platform, int action, Throwable t) {
		Message msg = shareHandler.obtainMessage();
		msg.what = 3;
		// The Throwable travels in obj, but ShareHandler shows a fixed failure text for code 3.
		msg.obj = t;
		shareHandler.sendMessage(msg);
	}

}
