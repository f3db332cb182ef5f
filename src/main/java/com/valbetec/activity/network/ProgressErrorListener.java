/*
 * Volley error callback that first removes whatever progress UI it was given, then picks a short
 * toast for the failure. The UI is a loading dialog, a progress view, or a list's refresh and
 * load-more. Each constructor fills a different set of those UI fields, and onErrorResponse skips
 * any field left null. Toasts appear only while toastEnabled is true.
 */
package com.valbetec.activity.network;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.valbetec.activity.R;
import com.valbetec.activity.util.Utils;

import me.maxwin.view.XListView;

import org.apache.http.HttpStatus;

import com.valbetec.activity.view.LoadingDialog;

public class ProgressErrorListener implements Response.ErrorListener {

    private boolean toastEnabled = true;
    private Context context;
    private View progressView;
    private XListView listView;
    private LoadingDialog loadingDialog;

    public ProgressErrorListener(Context context, View progressView) {
        this.context = context;
        this.progressView = progressView;
        toastEnabled = true;
    }

    /**
     * 不带进度View
     *
     * @param enabled 是否显示错误Toast
     */
    public ProgressErrorListener(Context context, boolean enabled) {
        // No progress view is kept here, so each error also logs that the view is missing.
        this.context = context;
        toastEnabled = enabled;
    }

    /**
     * 出错时关闭Loading Dialog
     */
    public ProgressErrorListener(Context context, LoadingDialog dialog) {
        this.context = context;
        this.loadingDialog = dialog;
        toastEnabled = true;
    }

    /**
     * @param listView     该参数不为空时，出错后将结束其刷新和加载
     */
    public ProgressErrorListener(Context context, View progressView,
                                 XListView listView, boolean toastEnabled) {
        this.context = context;
        this.progressView = progressView;
        this.listView = listView;
        this.toastEnabled = toastEnabled;
    }

    /**
     * 仅在允许时显示Toast
     */
    private void showToast(String text, int duration) {
        // Every toast in onErrorResponse passes through here, so toastEnabled set to false
        // silences all messages while the UI cleanup still happens.
        if (toastEnabled) {
            Toast.makeText(context, text, duration).show();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("DriverSeek", "error 4 network");
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        } else {
            Log.e("DriverSeek", "View 为空");
        }
        if (listView != null) {
            listView.stopRefresh();
            listView.stopLoadMore();
        }
        // There are three outcomes: an HTTP response with a status code, a failure with no
        // response, or no error object at all.
        if (error != null) {
            NetworkResponse response = error.networkResponse;
            if (response != null) {
                Log.d("DriverSeek", "error code-->" + response.statusCode);
                // Only 301/302, 404 and 500 produce a toast; any other status, for example 403, is
                // logged and otherwise ignored.
                switch (response.statusCode) {
                    case HttpStatus.SC_MOVED_TEMPORARILY:
                    case HttpStatus.SC_MOVED_PERMANENTLY:
                        showToast(context.getString(R.string.error_network_too_bad), Toast.LENGTH_SHORT);
                        break;
                    case HttpStatus.SC_NOT_FOUND:
                        showToast(context.getString(R.string.cannot_be_found), Toast.LENGTH_SHORT);
                        break;
                    case HttpStatus.SC_INTERNAL_SERVER_ERROR:
                        showToast(context.getString(R.string.server_error),
                                Toast.LENGTH_SHORT);
                        break;
                    default:
                        break;
                }
            } else {
                // With no response, connectivity picks the text: network_issue when a network is
                // available, error_network_too_bad when none is.
                if (Utils.isNetworkAvailable(context)) {
                    showToast(context.getString(R.string.network_issue), Toast.LENGTH_SHORT);
                } else {
                    showToast(context.getString(R.string.error_network_too_bad), Toast.LENGTH_SHORT);
                }
            }

        } else {
            showToast(context.getString(R.string.server_can_not_connect), Toast.LENGTH_SHORT);
        }

    }

}
