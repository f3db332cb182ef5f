package com.valbetec.activity.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ImageView;

/**
 * 可拖动的图片，拖出一定距离时关闭
 */
public class DragImageView extends ImageView {

	private CloseListener closeListener;
	private Activity activity;
	private int screenHeight;
	private int screenWidth;
	private float downX, downY;
	private boolean dragged;

	public DragImageView(Context context) {
		super(context);
	}

	public DragImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCloseListener(CloseListener closeListener) {
		this.closeListener = closeListener;
	}

	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float dx = event.getRawX() - downX;
		float dy = event.getRawY() - downY;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getRawX();
			downY = event.getRawY();
			dragged = false;
			break;
		case MotionEvent.ACTION_MOVE:
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			if (Math.abs(dx) > slop || Math.abs(dy) > slop)
				dragged = true;
			if (dragged) {
				setTranslationX(dx);
				setTranslationY(dy);
			}
			break;
		case MotionEvent.ACTION_UP:
			// 拖出屏幕宽/高的四分之一：关闭；否则回到原位
			int width = screenWidth > 0 ? screenWidth : getWidth();
			int height = screenHeight > 0 ? screenHeight : getHeight();
			if (Math.abs(dx) > width / 4 || Math.abs(dy) > height / 4) {
				close();
				break;
			}
		case MotionEvent.ACTION_CANCEL:
			setTranslationX(0);
			setTranslationY(0);
			break;
		default:
			break;
		}
		return true;
	}

	private void close() {
		if (closeListener != null)
			closeListener.onClose();
		else if (activity != null)
			activity.finish();
	}
}
