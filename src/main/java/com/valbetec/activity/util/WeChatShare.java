package com.valbetec.activity.util;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 分享到微信好友或朋友圈，结果交给context（若为PlatformActionListener）
 */
public final class WeChatShare {

	private static final String WEBPAGE_URL = "http://weixin.qq.com/r/EXAMPLE_PLACEHOLDER";

	private final Context context;
	private final boolean toFriends;
	private String text;
	private Bitmap image;

	/** @param toFriends true 发给好友，false 分享到朋友圈 */
	public WeChatShare(Context context, boolean toFriends) {
		this.context = context;
		this.toFriends = toFriends;
	}

	public WeChatShare(Context context, String text, Bitmap image, boolean toFriends) {
		this(context, toFriends);
		this.text = text;
		this.image = image;
	}

	public void shareText(String text) {
		Platform.ShareParams params = new Platform.ShareParams();
		params.setText(text);
		params.setShareType(Platform.SHARE_TEXT);
		share(params);
	}

	public void shareWebpage() {
		Platform.ShareParams params = new Platform.ShareParams();
		params.setTitle(text);
		params.setText(text);
		params.setUrl(WEBPAGE_URL);
		params.setImageData(image);
		params.setShareType(Platform.SHARE_WEBPAGE);
		share(params);
	}

	private void share(Platform.ShareParams params) {
		Platform platform = ShareSDK.getPlatform(context,
				toFriends ? Wechat.NAME : WechatMoments.NAME);
		if (context instanceof PlatformActionListener)
			platform.setPlatformActionListener((PlatformActionListener) context);
		platform.share(params);
	}
}
