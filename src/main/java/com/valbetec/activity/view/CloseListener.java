package com.valbetec.activity.view;

/**
 * DragImageView被拖走或点击时的关闭事件
 */
public interface CloseListener {
	void onClose();
}
