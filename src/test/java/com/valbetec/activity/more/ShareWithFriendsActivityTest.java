package com.valbetec.activity.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.PopupWindow;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.valbetec.activity.Network;
import com.valbetec.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareWithFriendsActivityTest {

	@Test
	public void invitesWeChatFriendsAfterAuthorizing() throws Exception {
		ShareWithFriendsActivity activity = Robolectric.buildActivity(ShareWithFriendsActivity.class).setup().get();
		activity.findViewById(R.id.wechatIcon).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		popup.getContentView().findViewById(R.id.popup_layout_anommous).performClick();
		activity.findViewById(R.id.shareBtn).performClick();
		Network.settle();

		Platform.ShareParams shared = ShareSDK.getPlatform(activity, Wechat.NAME).getLastShare();
		assertEquals(activity.getString(R.string.my_number), shared.text);
		assertEquals(activity.getString(R.string.share_succeed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void copiesTheInvitationForAShortMessage() throws Exception {
		ShareWithFriendsActivity activity = Robolectric.buildActivity(ShareWithFriendsActivity.class).setup().get();
		activity.findViewById(R.id.msgIcon).performClick();
		activity.findViewById(R.id.shareBtn).performClick();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(activity.getString(R.string.my_number), String.valueOf(
				clipboard.hasPrimaryClip() ? clipboard.getPrimaryClip().getItemAt(0).getText() : null));
	}

	@Test
	public void invitesOnTencentWeiboAndShowsAFailure() throws Exception {
		ShareWithFriendsActivity activity = Robolectric.buildActivity(ShareWithFriendsActivity.class).setup().get();
		activity.findViewById(R.id.tencentIcon).performClick();
		activity.findViewById(R.id.shareBtn).performClick();
		Network.settle();
		Platform tencent = ShareSDK.getPlatform(activity, TencentWeibo.NAME);
		assertEquals(activity.getString(R.string.my_number), tencent.getLastShare().text);
		assertEquals(activity.getString(R.string.share_succeed), ShadowToast.getTextOfLatestToast());

		activity.onError(tencent, Platform.ACTION_SHARE, new Exception("no network"));
		Network.settle();
		assertEquals(activity.getString(R.string.share_failed), ShadowToast.getTextOfLatestToast());
	}
}
