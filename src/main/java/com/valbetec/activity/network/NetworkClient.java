/*
 * Holds one process-wide Volley request queue and an image loader backed by a bitmap cache, all in
 * static fields that the private constructor fills. init must run once before addRequest, which
 * only puts the request on the shared queue.
 */
package com.valbetec.activity.network;

import android.app.ActivityManager;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * 网络请求工具类
 */
public final class NetworkClient {

    private static NetworkClient instance;
    private static RequestQueue requestQueue;
    private static ImageLoader imageLoader;
    private static Context appContext;

    private NetworkClient(Context context) {
        requestQueue = Volley.newRequestQueue(context);
        appContext = context;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memory = am.getMemoryClass();
        // The cache size is one eighth of the memory class (in megabytes) converted to bytes: a 64
        // MB class gives 8 × 1024 × 1024 = 8388608.
        int mem = memory / 8;
        imageLoader = new ImageLoader(requestQueue, new BitmapLruCache(mem * 1024 * 1024));
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        if (instance == null)
            instance = new NetworkClient(context);
    }

    /**
     * 后台处理请求队列
     */
    public static void addRequest(Request<?> req) {
        // Queuing before init fails here instead of using a null queue.
        if (instance == null) {
            throw new IllegalStateException("MyVolley\u951f\u65a4\u62f7\u672a\u951f\u65a4\u62f7\u59cb\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u951f\u65a4\u62f7\u4f7f\u951f\u65a4\u62f7\u524d\u5e94\u951f\u65a4\u62f7\u6267\u951f\u65a4\u62f7init()");
        }
        requestQueue.add(req);
    }
}
