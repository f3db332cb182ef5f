/*
 * Image cache for Volley's ImageLoader that maps each URL to a soft reference, so the garbage
 * collector may reclaim cached bitmaps under memory pressure. putBitmap replaces any earlier entry
 * for the same URL.
 */
package com.valbetec.activity.network;

import android.graphics.Bitmap;
import android.util.Log;

import com.android.volley.toolbox.ImageLoader;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

public final class SoftRefBitmapCache implements ImageLoader.ImageCache {

    private LinkedHashMap<String, SoftReference<Bitmap>> bitmapCache = new LinkedHashMap<String, SoftReference<Bitmap>>();

    @Override
    public final Bitmap getBitmap(String url) {
        Bitmap bitmap = null;
        SoftReference<Bitmap> reference = bitmapCache.get(url);
        if (reference != null) {
            bitmap = reference.get();
            // A reference whose bitmap was reclaimed is dropped, so the URL reads as a miss and
            // returns null, letting the loader fetch it again.
            if (null == bitmap) {
                // 软引用已被回收，移除该项
                bitmapCache.remove(url);
                Log.d("BitmapSoftRefCache",url + "\ufffd\ufffd\ufffd\ufffd\ufffd\u047e\ufffd\ufffd\ufffdGC\ufffd\ufffd\ufffd\ufffd");
            }else {
                Log.i("BitmapSoftRefCache", "\ufffd\ufffd\ufffd\ufffd"+url);
            }
        }
        return bitmap;
    }

    @Override
    public final void putBitmap(String url, Bitmap bitmap) {
        SoftReference<Bitmap> ref = new SoftReference<Bitmap>(bitmap);
        bitmapCache.put(url, ref);
    }
}
