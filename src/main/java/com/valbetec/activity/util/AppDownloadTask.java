package com.valbetec.activity.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.androidquery.util.AQUtility;
import com.valbetec.activity.entities.PromotAppEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载推广应用或新版本安装包到外部存储
 */
public final class AppDownloadTask extends AsyncTask<Void, Integer, Integer> {

	private final String url;
	private final Context context;
	private PromotAppEntity entity;
	private DownloadProgressListener progressListener;
	private DownloadCompleteListener completeListener;
	private File file;

	public AppDownloadTask(String url, Context context) {
		this.url = url;
		this.context = context;
	}

	public PromotAppEntity getEntity() {
		return entity;
	}

	public void setEntity(PromotAppEntity entity) {
		this.entity = entity;
	}

	public void setProgressListener(DownloadProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	public void setCompleteListener(DownloadCompleteListener completeListener) {
		this.completeListener = completeListener;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
			return -3;
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		if (dir == null)
			return -3;
		dir.mkdirs();
		String name = url.substring(url.lastIndexOf('/') + 1);
		file = new File(dir, name.length() > 0 ? name : "download.apk");
		String address = url.startsWith("http") ? url
				: "http://www.adserver.example:8080/" + url;
		HttpURLConnection conn = null;
		InputStream in = null;
		OutputStream out = null;
		try {
			conn = (HttpURLConnection) new URL(address).openConnection();
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_NOT_FOUND)
				return -2;
			if (code != HttpURLConnection.HTTP_OK)
				return -1;
			int total = conn.getContentLength();
			in = conn.getInputStream();
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int done = 0, last = -1, n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
				done += n;
				int percent = total > 0 ? (int) (done * 100L / total) : 0;
				if (percent != last) {
					last = percent;
					publishProgress(percent);
				}
			}
			out.close();
			in.close();
			if (last != 100)
				publishProgress(100);
			return 1;
		} catch (Exception e) {
			Log.e("DriverSeek", "download error->" + e.toString());
			return -1;
		} finally {
			AQUtility.close(out);
			AQUtility.close(in);
			if (conn != null)
				conn.disconnect();
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		if (progressListener != null)
			progressListener.onProgress(values[0], url);
	}

	@Override
	protected void onPostExecute(Integer result) {
		if (result == 1 && entity != null)
			entity.setLocalPath(file.getAbsolutePath());
		if (completeListener != null)
			completeListener.onComplete(result, entity);
	}
}
