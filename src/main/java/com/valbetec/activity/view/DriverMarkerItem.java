package com.valbetec.activity.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.valbetec.activity.util.Utils;

/**
 * 地图上的司机标记，标记图上显示司机的起步价
 */
public final class DriverMarkerItem extends OverlayItem {

	private final Context context;
	private final String price;

	public DriverMarkerItem(Context context, GeoPoint point, String title, String price) {
		super(point, title, price);
		this.context = context;
		this.price = price;
	}

	/** 在标记图上写出价格 */
	@Override
	public void setMarker(Drawable marker) {
		int width = marker.getIntrinsicWidth();
		int height = marker.getIntrinsicHeight();
		if (width <= 0 || height <= 0) {
			super.setMarker(marker);
			return;
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		marker.setBounds(0, 0, width, height);
		marker.draw(canvas);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTextSize(Utils.dipToPx(context, 12));
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(price, width / 2f, height / 2f, paint);
		super.setMarker(new BitmapDrawable(context.getResources(), bitmap));
	}
}
