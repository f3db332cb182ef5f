package com.valbetec.activity.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.widget.RemoteViews;

import com.androidquery.AQuery;
import com.valbetec.activity.R;
import com.valbetec.activity.entities.PromotAppEntity;
import com.valbetec.activity.util.AppDownloadTask;

import java.util.HashMap;

/**
 * The service used to download the recommend application or promotion
 */
public class DriverSeekAppDownlaodService extends Service {
	int notifyIdCounter;
	HashMap<String, DownloadEntry> downloadTasks;
	NotificationManager notificationManager;
	Handler handler;
	
	private DownLoadAppReceiver downloadReceiver;
	
	public DriverSeekAppDownlaodService() {
		super();
		notifyIdCounter = 18;
	}

	/**
	 * Starts the download and shows its notification, unless five downloads
	 * are already tracked.
	 */
	static void startDownload(DriverSeekAppDownlaodService service, AppDownloadTask downloadTask) {
		if (service.downloadTasks == null || service.downloadTasks.size() < 5) {
			if (service.downloadTasks == null) {
				service.downloadTasks = new HashMap<String, DownloadEntry>();
			}
			downloadTask.setProgressListener(new DownloadProgressHandler(service));
			downloadTask.setCompleteListener(new InstallResultListener(service));
			DownloadEntry downloadEntry = new DownloadEntry(service);
			downloadEntry.callback = downloadTask;
			String modelName = downloadTask.getEntity().getModelname();
			downloadTask.getEntity().getMobilesystem();
			String iconUrl = downloadTask.getEntity().getMobileexpand();
			Notification notification = new Notification(R.drawable.ic_launcher, "DriverSeek", System.currentTimeMillis());
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			notification.contentView = new RemoteViews(service.getPackageName(), R.layout.notification_download);
			notification.contentView.setTextViewText(R.id.notify_title, modelName);
			notification.contentView.setTextViewText(R.id.progress_text,
					service.getString(R.string.status_downloading, 0) + "%");
			Bitmap icon = new AQuery(service).getCachedImage(iconUrl);
			if (icon != null) {
				notification.contentView.setImageViewBitmap(R.id.notify_icon, icon);
			} else {
				notification.contentView.setImageViewResource(R.id.notify_icon, R.drawable.ic_launcher);
			}
			notification.contentView.setProgressBar(R.id.progress, 100, 0, false);
			notification.contentIntent = PendingIntent.getActivity(service, 0, new Intent(), 0);
			service.notificationManager.notify(service.notifyIdCounter, notification);
			downloadEntry.notification = notification;
			downloadEntry.notificationId = service.notifyIdCounter++;
			service.downloadTasks.put(downloadTask.getEntity().getMobilesystem(), downloadEntry);
			downloadTask.execute();
			if (service.handler == null) {
				service.handler = new Handler();
			}
			service.handler.postDelayed(new ProgressUpdateTask(service), 1500L);
		}
	}

	static void markDownloadComplete(DriverSeekAppDownlaodService service, String key) {
		if (key != null && service.downloadTasks != null) {
			DownloadEntry downloadEntry = service.downloadTasks.get(key);
			if (downloadEntry != null) {
				downloadEntry.progress = 100;
			}
		}
	}

	static void clearHandler(DriverSeekAppDownlaodService service) {
		service.handler = null;
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.i("DriverSeek", " download service created");
		this.downloadReceiver = new DownLoadAppReceiver(this);
		IntentFilter intetfilter = new IntentFilter("ACTION_DOMNLOAD");
		registerReceiver(this.downloadReceiver, intetfilter);
		this.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		this.handler = new Handler();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			unregisterReceiver(this.downloadReceiver);
		} catch (Exception e) {
		}
	}

	public static class DownLoadAppReceiver extends
			BroadcastReceiver {
		final DriverSeekAppDownlaodService service;

		public DownLoadAppReceiver(
				DriverSeekAppDownlaodService service) {
			this.service = service;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
		
			if ("ACTION_DOMNLOAD".equals(intent.getAction())) {
				PromotAppEntity appEntity = (PromotAppEntity) intent.getSerializableExtra("app_entity");
				AppDownloadTask downloadTask = new AppDownloadTask(appEntity.getMobilesystem(), service);
				downloadTask.setEntity(appEntity);
				DriverSeekAppDownlaodService.startDownload(service, downloadTask);
			}
		}

	}
}
