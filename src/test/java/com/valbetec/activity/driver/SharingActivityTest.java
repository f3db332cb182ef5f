package com.valbetec.activity.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.valbetec.activity.Network;
import com.valbetec.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SharingActivityTest {

	private SharingActivity open(int kind) throws InterruptedException {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharingActivity.class)
				.putExtra("sharingkind", kind).putExtra("name", "Xu Kai").putExtra("imageurl", "upload/head/3.png");
		SharingActivity activity = Robolectric.buildActivity(SharingActivity.class, intent).setup().get();
		Network.settle();
		return activity;
	}

	@Test
	public void sharesADriverWithItsPictureToSinaWeibo() throws Exception {
		SharingActivity activity = open(1);
		activity.findViewById(R.id.sharing_sina).performClick();
		activity.findViewById(R.id.sharing_sendbutton).performClick();
		Network.settle();

		Platform.ShareParams shared = ShareSDK.getPlatform(activity, SinaWeibo.NAME).getLastShare();
		assertEquals(activity.getString(R.string.share_nearby_content, "Xu Kai"), shared.text);
		assertNotNull(shared.imagePath);
		assertEquals(activity.getString(R.string.sharing_completed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void sharesACompanyToWeChatMomentsAfterAuthorizing() throws Exception {
		SharingActivity activity = open(2);
		activity.findViewById(R.id.sharing_weixin).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.popup_layout_public).performClick();
		activity.findViewById(R.id.sharing_sendbutton).performClick();
		Network.settle();

		Platform.ShareParams shared = ShareSDK.getPlatform(activity, WechatMoments.NAME).getLastShare();
		assertEquals(activity.getString(R.string.share_invite_content, "Xu Kai"), shared.text);
		assertNotNull(shared.imageData);
		assertEquals(activity.getString(R.string.sharing_completed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void showsACanceledOrFailedShareAndNoSmsOnNewAndroid() throws Exception {
		SharingActivity activity = open(1);
		activity.onCancel(ShareSDK.getPlatform(activity, SinaWeibo.NAME), Platform.ACTION_SHARE);
		Network.settle();
		assertEquals(activity.getString(R.string.sharing_canceled), ShadowToast.getTextOfLatestToast());
		activity.onError(ShareSDK.getPlatform(activity, SinaWeibo.NAME), Platform.ACTION_SHARE, new Exception("weibo is down"));
		Network.settle();
		assertEquals("weibo is down", ShadowToast.getTextOfLatestToast());

		activity.findViewById(R.id.sharing_shortmsg).performClick();
		activity.findViewById(R.id.sharing_sendbutton).performClick();
		TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_content);
		assertEquals(activity.getString(R.string.can_not_send_message), toast.getText().toString());
	}
}
