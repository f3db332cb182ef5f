package com.valbetec.activity.driver;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;

final class RoundImageCallback extends BitmapAjaxCallback {
   final DriverSeekMapFragment fragment;

   RoundImageCallback(DriverSeekMapFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   protected final void callback(String url, ImageView imageView, Bitmap bitmap, AjaxStatus status) {
      super.callback(url, imageView, bitmap, status);
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      float dst_left;
      float dst_top;
      float dst_right;
      float dst_bottom;
      float roundPx;
      float left;
      float top;
      // 截取正方形区域：宽度较大时水平居中，否则取顶部
      if(width <= height) {
         roundPx = (float)(width / 2);
         left = 0.0F;
         top = 0.0F;
         dst_left = 0.0F;
         dst_top = 0.0F;
         dst_right = (float)width;
         dst_bottom = (float)width;
      } else {
         roundPx = (float)(height / 2);
         left = (float)((width - height) / 2);
         top = 0.0F;
         dst_left = 0.0F;
         dst_top = 0.0F;
         dst_right = (float)height;
         dst_bottom = (float)height;
      }

      Bitmap output = Bitmap.createBitmap((int)dst_right, (int)dst_bottom, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(output);
      Paint paint = new Paint();
      Rect src = new Rect((int)left, (int)top, (int)(width - left), (int)dst_bottom);
      Rect dst = new Rect((int)dst_left, (int)dst_top, (int)dst_right, (int)dst_bottom);
      RectF rectF = new RectF(dst);
      paint.setAntiAlias(true);
      canvas.drawARGB(0, 0, 0, 0);
      paint.setColor(-12434878);
      canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      canvas.drawBitmap(bitmap, src, dst, paint);
      imageView.setImageBitmap(output);
   }
}
