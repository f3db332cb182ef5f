package com.valbetec.activity.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valbetec.activity.R;

/**
 * 选择微信分享方式的弹出窗口
 */
public class SharePopup extends PopupWindow implements View.OnClickListener {

	private final View.OnClickListener listener;

	public SharePopup(Activity activity, View.OnClickListener listener) {
		super(activity.getLayoutInflater().inflate(R.layout.popup_share, null),
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		this.listener = listener;
		getContentView().findViewById(R.id.popup_layout_anommous).setOnClickListener(this);
		getContentView().findViewById(R.id.popup_layout_public).setOnClickListener(this);
		// 点击窗口外关闭
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setOutsideTouchable(true);
	}

	/** 一行被点击：外层（匿名/公开）和内层（好友/朋友圈）的id都交给listener */
	@Override
	public void onClick(View v) {
		listener.onClick(v);
		listener.onClick(((ViewGroup) v).getChildAt(0));
	}
}
