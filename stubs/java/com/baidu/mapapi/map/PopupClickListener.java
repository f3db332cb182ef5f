// Stand-in for the Baidu map SDK 2.x PopupClickListener: a tap on a part of a popup.
package com.baidu.mapapi.map;

public interface PopupClickListener {
	void onClickedPopup(int index);
}
