package com.valbetec.activity.driver;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.androidquery.AQuery;
import com.valbetec.activity.R;
import com.valbetec.activity.app.BaseActivity;
import com.valbetec.activity.util.Utils;
import com.valbetec.activity.util.WeChatShare;
import com.valbetec.activity.view.SharePopup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;

public class SharingActivity extends BaseActivity implements
		PlatformActionListener {
	// 分享方式的标识
	private int sharingKind;

	private LinearLayout popupParent;

	private TextView contentText;
	private TextView shareTitleText;
	private TextView hintText;
	private String name;
	private String imageUrl;
	private EditText editText;
	private ImageView shareImage;

	// 显示分享目标的图标
	private ImageView shortMsgIcon;
	private ImageView weixinIcon;
	private ImageView sinaIcon;
	private ImageView tencentIcon;
	private LinearLayout editLayout;

	// 选中的分享目标
	private ShareKind shareKind;

	// 前一选中的分享目标
	private ShareKind lastShareKind;

	private Button sendButton;
	private AQuery imageLoader;

	private boolean anonymous;// 微信匿名状态

	private SharePopup sharePopup;

	private ShareHandler shareHandler;

	// 缩放图片，直到PNG大小不超过25KB
	private static Bitmap scaleBitmap(Bitmap oriBitmap) {
		Bitmap resultBitmap = oriBitmap;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		oriBitmap.compress(CompressFormat.PNG, 100, baos);
		double desLength = 1 * 25;

		double curLength = baos.toByteArray().length / 1024;
		while (curLength > desLength) {
			double delta = curLength / desLength;

			double deltaSqrt = Math.sqrt(delta);
			float newWidth = (float) (resultBitmap.getWidth() / deltaSqrt);
			float newHeight = (float) (resultBitmap.getHeight() / deltaSqrt);
			float width = resultBitmap.getWidth();
			float height = resultBitmap.getHeight();
			Matrix matrix = new Matrix();
			matrix.postScale(newWidth / width, newHeight / height);
			resultBitmap = Bitmap.createBitmap(resultBitmap, 0, 0,
					(int) width, (int) height, matrix, true);
			byte[] data = toPngBytes(resultBitmap);
			curLength = data.length / 1024;
		}

		return resultBitmap;
	}

	/** 将图片转为PNG格式的字节数组 */
	private static byte[] toPngBytes(Bitmap bmp) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(CompressFormat.PNG, 100, out);
		byte[] bytes = out.toByteArray();
		try {
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bytes;
	}

	/** 获取分享内容 */
	private String getShareText() {
		String result = null;
		switch (sharingKind) {
		case 1:
			result = getString(R.string.share_nearby_content, contentText.getText().toString());
			break;
		case 2:
			result = getString(R.string.share_invite_content, contentText.getText().toString());
			break;
		default:
			break;
		}
		return result;
	}

	/** 分享到微信朋友圈 */
	final void shareToWechatMoments() {
		Platform wechatMoments = ShareSDK.getPlatform(this, WechatMoments.NAME);
		if (wechatMoments.isValid()) {
			Bitmap bm = imageLoader.getCachedImage("http://www.share-host.example:8080/"
					+ imageUrl);
			if (bm != null) {
				WeChatShare share = new WeChatShare(this, getShareText(),
						scaleBitmap(bm), anonymous);
				share.shareWebpage();
			}

		} else {
			wechatMoments.authorize();
			wechatMoments
					.setPlatformActionListener(new ShareActionListener(this));
		}

	}

	@Override
	protected final void setListeners() {
		shortMsgIcon.setOnClickListener(this);
		weixinIcon.setOnClickListener(this);
		sinaIcon.setOnClickListener(this);
		tencentIcon.setOnClickListener(this);
		firstButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
	}

	@Override
	protected final void findViews() {
		super.findViews();

		popupParent = (LinearLayout) findViewById(R.id.popup_parent);
		shortMsgIcon = (ImageView) findViewById(R.id.sharing_shortmsg);
		weixinIcon = (ImageView) findViewById(R.id.sharing_weixin);
		sinaIcon = (ImageView) findViewById(R.id.sharing_sina);
		tencentIcon = (ImageView) findViewById(R.id.sharing_tencent);
		contentText = (TextView) findViewById(R.id.sharing_content);
		shareTitleText = (TextView) findViewById(R.id.sharing_titletext);
		hintText = (TextView) findViewById(R.id.sharing_text);
		sendButton = (Button) findViewById(R.id.sharing_sendbutton);
		shareImage = (ImageView) findViewById(R.id.share_image);
		shareImage.setDrawingCacheEnabled(true);
		contentText.setText(name);

		editLayout = (LinearLayout) findViewById(R.id.sharing_msg_layout);
		editText = (EditText) findViewById(R.id.sharing_msg);

		imageLoader = new AQuery(this);
		imageLoader.id(shareImage).image(
				"http://www.share-host.example:8080/" + imageUrl, false, true, 0,
				R.drawable.avatar_default_seek);

	}

	@Override
	protected final void initViews() {
		titleText.setText(R.string.title_sharing);
	}

	@Override
	protected final void loadData() {
		firstButton.setVisibility(View.VISIBLE);
		firstButton.setBackgroundResource(R.drawable.button_black_selector);
		firstButton.setText(R.string.back);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onCancel(Platform platform, int action) {
		shareHandler.sendEmptyMessage(1);
	}

	@Override
	public void onClick(View v) {
		SinaWeibo.ShareParams shareParams = null;
		switch (v.getId()) {
		case R.id.first_btn:
			finish();
			break;
		case R.id.sharing_shortmsg:
			shortMsgIcon.setImageResource(R.drawable.icon_shortmsg_big);
			shareKind = ShareKind.SHORTMSG;
			break;
		case R.id.sharing_weixin:
			weixinIcon.setImageResource(R.drawable.icon_weixin_big);
			shareKind = ShareKind.WEIXIN;
			sharePopup = new SharePopup(this, this);
			sharePopup.showAtLocation(popupParent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			if (editLayout.getVisibility() == View.GONE) {
				editLayout.setVisibility(View.VISIBLE);
			}
			if (!editText.isEnabled()) {
				editText.setText("");
				editText.setEnabled(true);
			}
			break;
		case R.id.sharing_sina:
			sinaIcon.setImageResource(R.drawable.icon_sina_big);
			shareKind = ShareKind.SINA;
			if (editLayout.getVisibility() == View.GONE) {
				editLayout.setVisibility(View.VISIBLE);
			}
			if (!editText.isEnabled()) {
				editText.setText("");
				editText.setEnabled(true);
			}
			break;
		case R.id.sharing_tencent:
			tencentIcon.setImageResource(R.drawable.icon_tencent_big);
			shareKind = ShareKind.TENCENT;
			if (editLayout.getVisibility() == View.GONE) {
				editLayout.setVisibility(View.VISIBLE);
			}
			if (!editText.isEnabled()) {
				editText.setText("");
				editText.setEnabled(true);
			}
			break;
		case R.id.sharing_sendbutton:
			switch (shareKind) {
			case SINA:
			case TENCENT:
				Platform platform = null;
				switch (shareKind) {
				case SINA:
					platform = ShareSDK.getPlatform(this, SinaWeibo.NAME);
					shareParams = new SinaWeibo.ShareParams();
					break;
				case TENCENT:
					platform = ShareSDK.getPlatform(this, TencentWeibo.NAME);
					shareParams = new SinaWeibo.ShareParams();
					break;
				default:
					break;
				}
				// 设置分享事件回调
				platform.setPlatformActionListener(this);
				shareParams.text = getShareText();
				File file = imageLoader.getCachedFile("http://www.share-host.example:8080/"
						+ imageUrl);
				if (file != null) {
					shareParams.imagePath = file.getAbsolutePath();
				}

				platform.share(shareParams);
				break;
			case WEIXIN:
					shareToWechatMoments();
				break;
			case SHORTMSG:
				if (Utils.isOldAndroid()) {
					Intent it = new Intent(Intent.ACTION_VIEW);
					it.setType("vnd.android-dir/mms-sms");
					it.putExtra("sms_body", getShareText());
					startActivity(it);
				} else {
					Utils.showToast(this, getString(R.string.can_not_send_message), getWindowManager(), 800);
				}
				break;
			default:
				break;
			}
			break;

		case R.id.popup_layout_public:
			anonymous = false;
			sharePopup.dismiss();
			break;
		case R.id.popup_layout_anommous:
			anonymous = true;
			sharePopup.dismiss();
			break;
		default:
			break;
		}

		if (shareKind != lastShareKind) {
			switch (lastShareKind) {
			case SHORTMSG:
				shortMsgIcon.setImageResource(R.drawable.icon_shortmsg_small);
				break;
			case WEIXIN:
				weixinIcon.setImageResource(R.drawable.icon_weixin_small);
				break;
			case SINA:
				sinaIcon.setImageResource(R.drawable.icon_sina_small);
				break;
			case TENCENT:
				tencentIcon.setImageResource(R.drawable.icon_tencent_small);
				break;
			default:
				break;
			}
			lastShareKind = shareKind;
		}
	}

	@Override
	public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
		shareHandler.sendEmptyMessage(2);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_sharing);

		sharingKind = getIntent().getIntExtra("sharingkind",
				-1);
		name = getIntent().getStringExtra("name");
		imageUrl = getIntent().getStringExtra("imageurl");
		shareHandler = new ShareHandler(this);
		Log.d("DriverSeek", "name-->" + name);
		super.onCreate(savedInstanceState);

		lastShareKind = ShareKind.SINA;
		shortMsgIcon.performClick();

		switch (sharingKind) {
		case 1:
			shareTitleText.setText(R.string.sharing_title);
			hintText.setText(R.string.sharing_hint);
			break;
		case 2:
			shareTitleText.setText(R.string.sharing_title_invite);
			hintText.setText(R.string.sharing_hint_invite);
			break;
		}

		ShareSDK.initSDK(this);

	}

	@Override
	public void onError(Platform platform, int action, Throwable throwable) {
		Message msg = shareHandler.obtainMessage();
		msg.what = 3;
		msg.obj = throwable;
		shareHandler.sendMessage(msg);
	}
}
