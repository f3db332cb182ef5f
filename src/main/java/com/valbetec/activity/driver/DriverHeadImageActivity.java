/*
 * Shows a driver's head image at full screen width in a draggable view that closes through its
 * close listener. The image is read only from AQuery's cache, under the base URL plus the
 * "intentkey_headimg" extra, and scaled to the screen width. With no extra, a default bitmap of
 * that width is used. A global-layout listener is registered last, after the bitmap and activity
 * are set on the view.
 */
package com.valbetec.activity.driver;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.androidquery.AQuery;
import com.valbetec.activity.R;
import com.valbetec.activity.util.ImageUtils;
import com.valbetec.activity.view.DragImageView;

public class DriverHeadImageActivity extends Activity {
	int screenWidth, screenHeight; // 屏幕尺寸
	DragImageView dragImage; // 自定义容器
	private ViewTreeObserver observer;
	int dragOffset;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_driver_head);
		Display currentDisplay = getWindowManager().getDefaultDisplay();// 获取屏幕尺寸
		screenWidth = currentDisplay.getWidth();
		screenHeight = currentDisplay.getHeight();
		dragImage = (DragImageView) findViewById(R.id.activity_viewimage_dragImageView);
		dragImage.setCloseListener(new DriverHeadImageCloseListener(this));// 图片拖动关闭事件监听
		String imageUrl = this
				.getIntent()
				.getStringExtra("intentkey_headimg");
		Bitmap bmp = null;
		if(imageUrl != null){
			AQuery aq = new AQuery(this);
			// No network request is made here; this returns only what earlier AQuery loads put in
			// the cache.
			Bitmap image = aq.getCachedImage("http://www.driverservice.example:8080/" + imageUrl);
			bmp = ImageUtils.scaleToWidth(image, screenWidth);
		}
		else{
			bmp = ImageUtils.createDefaultBitmap(this, screenWidth);
		}
		dragImage.setImageBitmap(bmp);
		dragImage.setActivity(this);

		observer = dragImage.getViewTreeObserver();
		observer.addOnGlobalLayoutListener(new StatusBarOffsetListener(this));
	}
}
