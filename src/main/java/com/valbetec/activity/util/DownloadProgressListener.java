package com.valbetec.activity.util;

/**
 * 下载进度（百分比）及下载地址
 */
public interface DownloadProgressListener {
	void onProgress(int percent, String url);
}
