package com.valbetec.activity.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.valbetec.activity.R;

/**
 * 图片处理
 */
public final class ImageUtils {

	/** 按比例缩放图片到指定宽度 */
	public static Bitmap scaleToWidth(Bitmap bitmap, int width) {
		if (bitmap == null || bitmap.getWidth() == 0)
			return bitmap;
		int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}

	/** 用默认司机头像生成指定宽度的方形图片 */
	public static Bitmap createDefaultBitmap(Context context, int width) {
		Drawable drawable = context.getResources().getDrawable(R.drawable.ic_driver_default);
		Bitmap bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
		drawable.setBounds(0, 0, width, width);
		drawable.draw(new Canvas(bitmap));
		return bitmap;
	}
}
