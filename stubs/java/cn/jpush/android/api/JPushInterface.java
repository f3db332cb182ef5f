// Stand-in for the JPush SDK's JPushInterface: a push service not served here, so its activity hooks do nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
