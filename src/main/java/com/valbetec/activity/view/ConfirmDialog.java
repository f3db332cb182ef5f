package com.valbetec.activity.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valbetec.activity.callbacks.CountCallback;

/**
 * A title, a message and a confirm / cancel pair; the listener hears 2 for confirm and 1
 * for cancel. Made with the byte argument it is a notice with the confirm button only.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

	private final TextView titleView, messageView;
	private final Button positiveButton, negativeButton;
	private CountCallback listener;

	public ConfirmDialog(Context context, WindowManager wm) {
		this(context, wm, true);
	}

	public ConfirmDialog(Context context, WindowManager wm, byte style) {
		this(context, wm, false);
	}

	private ConfirmDialog(Context context, WindowManager wm, boolean withCancel) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setPadding(pad, pad, pad, pad);
		titleView = new TextView(context);
		titleView.setTextSize(18);
		titleView.setVisibility(View.GONE);
		messageView = new TextView(context);
		messageView.setPadding(0, pad, 0, pad);
		LinearLayout buttons = new LinearLayout(context);
		buttons.setGravity(Gravity.RIGHT);
		negativeButton = new Button(context);
		negativeButton.setText(android.R.string.cancel);
		negativeButton.setOnClickListener(this);
		positiveButton = new Button(context);
		positiveButton.setText(android.R.string.ok);
		positiveButton.setOnClickListener(this);
		if (withCancel)
			buttons.addView(negativeButton);
		buttons.addView(positiveButton);
		root.addView(titleView);
		root.addView(messageView);
		root.addView(buttons);
		setContentView(root, new ViewGroup.LayoutParams(
				wm.getDefaultDisplay().getWidth() * 4 / 5,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public ConfirmDialog setTitleText(int resId) {
		return setTitleText(getContext().getString(resId));
	}

	public ConfirmDialog setTitleText(String text) {
		titleView.setText(text);
		titleView.setVisibility(View.VISIBLE);
		return this;
	}

	public ConfirmDialog setMessageText(int resId) {
		messageView.setText(resId);
		return this;
	}

	public ConfirmDialog setPositiveText(int resId) {
		positiveButton.setText(resId);
		return this;
	}

	public ConfirmDialog setNegativeText(int resId) {
		negativeButton.setText(resId);
		return this;
	}

	public void setOnConfirmListener(CountCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener == null)
			dismiss();
		else
			listener.onCount(v == positiveButton ? 2 : 1);
	}
}
