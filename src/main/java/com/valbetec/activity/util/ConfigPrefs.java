package com.valbetec.activity.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class ConfigPrefs {

	private static SharedPreferences prefs(Context ctx) {
		return ctx.getSharedPreferences("driverseek_config", Context.MODE_PRIVATE);
	}

	public static String getString(Context ctx, String key) {
		return prefs(ctx).getString(key, null);
	}

	public static void putString(Context ctx, String key, String value) {
		prefs(ctx).edit().putString(key, value).commit();
	}

	public static void removeValue(Context ctx, String key) {
		prefs(ctx).edit().remove(key).commit();
	}

	/** 1 until reset: a value never written counts as a first time */
	public static int getInt(Context ctx, String key) {
		return prefs(ctx).getInt(key, 1);
	}

	public static void resetInt(Context ctx, String key) {
		prefs(ctx).edit().putInt(key, 0).commit();
	}

	/** true while never written: a first time */
	public static boolean getBoolean(Context ctx, String key) {
		return prefs(ctx).getBoolean(key, true);
	}
}
