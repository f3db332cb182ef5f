// Stand-in for the Baidu map SDK 2.x BMapManager: the map engine's handle; there is no engine to start here.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	public BMapManager(Context context) {
	}

}
