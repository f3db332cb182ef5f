/*
 * Static helpers for converting dip to pixels, formatting dates, and checking the phone number,
 * network, platform level and mobile number format. Others read a stream into a string, make MD5
 * hex digests, pick a rating layout and star count from a rank, and show custom toasts. The
 * helpers keep no shared state; notifyAndDial is the only one that builds on another, sending its
 * broadcast and then calling dialNumber.
 */
package com.valbetec.activity.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.valbetec.activity.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Utils {

	/**
	 * Scales by the screen density and adds 0.5; with density 2, 10 dip gives 20.5.
	 */
	public static float dipToPx(Context context, float dip) {
		return dip * context.getResources().getDisplayMetrics().density + 0.5f;
	}

	public static String getCurrentDateTime() {
		@SuppressWarnings("deprecation")
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");
		return format.format(new Date());
	}

	public static String formatDate(long time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		// time is milliseconds since the epoch; the result holds only year, month and day in the
		// default time zone.
		return format.format(time);
	}

	public static String getPhoneNumber(Context ctx) {
		TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
		String num = null;
		try {
			// Returns the line number only when it is exactly 11 characters long. Any exception,
			// including one from a null number, gives null.
			if (tm.getLine1Number().length() == 11)
				num = tm.getLine1Number();
		} catch (Exception e) {
			num = null;
		}
		return num;
	}

	/**
	 * Joins the lines with no separators, so a multi-line text becomes one line. An empty stream
	 * yields an empty string and a read error yields null.
	 */
	public static String streamToString(InputStream is) {
		String str = "";
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(is, "utf-8"))) {
			StringBuffer sb = new StringBuffer();
			while ((str = reader.readLine()) != null) {
				sb.append(str);
			}
			reader.close();
			is.close();
			str = sb.toString();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			Log.e("DriverSeek", "Stream2String encoding exp->" + e.getMessage());
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			Log.e("DriverSeek", "Stream2String io exp->" + e.getMessage());
			return null;
		}

		return str;
	}

	// ////////////MD5加密部分

	public static String md5(String string) {
		byte[] hash;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.reset();
			md.update(string.getBytes());
			hash = md.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}

		StringBuilder hex = new StringBuilder();
		// Each of the 16 digest bytes becomes two lowercase hex digits, high nibble first, so the
		// result is 32 characters. The masks drop the sign bits of negative bytes; byte -91 gives
		// "a" then "5".
		for (byte b : hash) {
			hex.append(Integer.toHexString((b >> 4) & 0x0F));
			hex.append(Integer.toHexString(b & 0x0F));
		}
		return hex.toString();
	}

	/**
	 * Maps a rank to one of four levels, each inflated into parent from its own layout, and to 0
	 * to 5 stars within that level. For example, 300 falls in 101 to 500, which is level 1 with
	 * the silver layout. It is also above 280 but not above 380, so it gets 4 stars.
	 */
	public static void inflateRatingView(int ranknum, LayoutInflater inflater, ViewGroup parent) {
		// [0][0] is the level, [0][1] the number of stars within that level
		int[][] rankcount = new int[1][2];
		float rank = ranknum;
		// Ranks at or below 0 get the bronze layout with zero stars; anything above 1800 lands in
		// the top level.
		if (rank <= 100) {
			rankcount[0][0] = 0;
			if (rank <= 0) {
				rankcount[0][1] = 0;
			} else if (rank <= 5) {
				rankcount[0][1] = 1;
			} else if (rank <= 20) {
				rankcount[0][1] = 2;
			} else if (rank <= 40) {
				rankcount[0][1] = 3;
			} else if (rank <= 70) {
				rankcount[0][1] = 4;
			} else {
				rankcount[0][1] = 5;
			}
		} else if (rank > 100 && rank <= 500) {
			rankcount[0][0] = 1;
			if (rank <= 140) {
				rankcount[0][1] = 1;
			} else if (rank <= 200) {
				rankcount[0][1] = 2;
			} else if (rank <= 280) {
				rankcount[0][1] = 3;
			} else if (rank <= 380) {
				rankcount[0][1] = 4;
			} else {
				rankcount[0][1] = 5;
			}
		} else if (rank > 500 && rank <= 1800) {
			rankcount[0][0] = 2;
			if (rank <= 650) {
				rankcount[0][1] = 1;
			} else if (rank <= 850) {
				rankcount[0][1] = 2;
			} else if (rank <= 1100) {
				rankcount[0][1] = 3;
			} else if (rank <= 1400) {
				rankcount[0][1] = 4;
			} else {
				rankcount[0][1] = 5;
			}
		} else {
			rankcount[0][0] = 3;
			if (rank <= 2300) {
				rankcount[0][1] = 1;
			} else if (rank <= 2900) {
				rankcount[0][1] = 2;
			} else if (rank <= 3600) {
				rankcount[0][1] = 3;
			} else if (rank <= 4400) {
				rankcount[0][1] = 4;
			} else {
				rankcount[0][1] = 5;
			}
		}

		View rationstar = null;

		// rationstar为各等级（VIP,金牌等等）的响应的星星个数的视图资源文件

		switch (rankcount[0][0]) {
		case 3:
			rationstar = inflater.inflate(R.layout.rating_vip_child, parent);
			break;

		case 2:
			rationstar = inflater.inflate(R.layout.rating_gold_child, parent);
			break;

		case 1:
			rationstar = inflater.inflate(R.layout.rating_silver_child, parent);
			break;

		case 0:
		default:
			rationstar = inflater.inflate(R.layout.rating_bronze_child, parent);
			break;
		}

		// Because inflate is given a parent, it returns that parent, so the rating bar is looked
		// up inside the whole parent.
		RatingBar ratingBar = (RatingBar) rationstar.findViewById(R.id.driver_rating_star);
		ratingBar.setNumStars(5);
		ratingBar.setRating(rankcount[0][1]);
	}

	public static void dialNumber(Context ctx, String num) {

		Intent dialintent = new Intent();
		dialintent.setAction(Intent.ACTION_DIAL);
		// ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
		// call.
		Uri data = Uri.parse("tel:" + num);
		dialintent.setData(data);
		ctx.startActivity(dialintent);
	}

	public static void notifyAndDial(Context ctx, String num, int driverORcompID, int servetype, String listType) {
		Log.d("DriverSeek", "xxyxx id-->" + driverORcompID);
		Intent intent = new Intent();
		intent.putExtra("phonenum", num);
		intent.putExtra("driverorcompid", driverORcompID);
		intent.putExtra("servetype", servetype);
		intent.putExtra("listtype", listType);
		intent.setAction("action_driverseek_post_order_phonenumer");
		// The broadcast carrying the number, id, serve type and list type is sent before the
		// dialer opens.
		ctx.sendBroadcast(intent);

		Utils.dialNumber(ctx, num);
	}

	public static void showToast(Context context, String text, WindowManager wm, int duration) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.driver_seek_toast, null);
		TextView mContent = (TextView) view.findViewById(R.id.toast_content);
		mContent.setText(text);

		Toast toast = new Toast(context);
		toast.setDuration(duration);
		Display display = wm.getDefaultDisplay();
		System.out.println("display.getwidth " + display.getWidth());
		// The text is set to three quarters of the display width, for example 540 pixels on a 720
		// pixel display.
		mContent.setWidth(display.getWidth() * 3 / 4);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setView(view);
		toast.show();
	}

	public static void showResultToast(Context context, boolean result, WindowManager wm) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.result_toast, null);
		TextView mTitle = (TextView) view.findViewById(R.id.toast_title);
		TextView mContent = (TextView) view.findViewById(R.id.result_toast_content);

		if (result) {
			mTitle.setText(context.getString(R.string.post_success));
			mContent.setText(context.getString(R.string.post_state_description));
		} else {
			// On failure only the title is set, so the content keeps the text from the layout.
			mTitle.setText(context.getString(R.string.post_fail_quit));
		}

		Toast toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_SHORT);
		Display display = wm.getDefaultDisplay();
		System.out.println("display.getwidth " + display.getWidth());
		view.setLayoutParams(new LinearLayout.LayoutParams(display.getWidth() / 2, LinearLayout.LayoutParams.WRAP_CONTENT));
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setView(view);
		toast.show();
	}

	public static boolean isOldAndroid() {
		// True below API 19, KITKAT.
		return Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.KITKAT;
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager conman = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only checks that an active network entry exists.
		return conman.getActiveNetworkInfo() != null;
	}

	public static boolean isEmpty(String str) {
		// A string made only of spaces counts as not empty here.
		if (str == null || "".equals(str))
			return true;
		return false;
	}

    public static boolean isMobileNumber(String number){
        // Matches 11 digits in all: 13, 15 or 18 followed by eight more digits.
        Pattern pattern = Pattern.compile("^((13[0-9])|(15[0-9])|(18[0-9]))\\d{8}$");
        Matcher matcher = pattern.matcher(number);
        if(matcher.matches()){
            return true;
        }
        else{
            return false;
        }
    }
}
