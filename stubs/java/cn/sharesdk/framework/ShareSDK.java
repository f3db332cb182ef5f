// Stand-in for ShareSDK's ShareSDK: hands out one Platform per name (Sina and Tencent weibo, WeChat, WeChat moments).
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class ShareSDK {
	private static final HashMap<String, Platform> platforms = new HashMap<String, Platform>();

	public static void initSDK(Context context) {
	}

	/** null for a name it does not know. */
	public static synchronized Platform getPlatform(Context context, String name) {
		return platforms.computeIfAbsent(name, n -> switch (n) {
		case SinaWeibo.NAME -> new SinaWeibo();
		case TencentWeibo.NAME -> new TencentWeibo();
		case Wechat.NAME -> new Wechat();
		case WechatMoments.NAME -> new WechatMoments();
		default -> null;
		});
	}
}
