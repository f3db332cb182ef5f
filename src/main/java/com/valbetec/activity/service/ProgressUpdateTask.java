/*
 * Polling task run on the download service's handler. Each run redraws every download notification
 * with its stored percent and reposts itself after 1.5 seconds until all downloads are finished.
 */
package com.valbetec.activity.service;

import android.app.Notification;
import android.util.Log;

import com.valbetec.activity.R;

import java.util.Set;

final class ProgressUpdateTask extends Thread {
	/**
	 * Reset at the start of each run; only a notified download below 100 percent clears it.
	 */
	private boolean allFinished = true;
	final DriverSeekAppDownlaodService service;
	ProgressUpdateTask(DriverSeekAppDownlaodService service) {
		super();
		this.service = service;
	}



	@Override
	public final void run() {
		allFinished = true;
		Log.e("DriverSeek", "timer task");
		int p;

		Set<String> tasks = service.downloadTasks.keySet();
		int size = tasks.size();
		// With an empty task map the run returns without reposting, so polling stops.
		if (size > 0) {
			Notification notification;
			for (String key : tasks) {
				notification = service.downloadTasks.get(key).notification;
				if (notification != null) {
					p = service.downloadTasks.get(key).progress;
					// Entries above 100, like those without a notification, are skipped and do not
					// clear allFinished.
					if (p <= 100){
						notification.contentView.setProgressBar(
								R.id.progress, 100,
								service.downloadTasks.get(key).progress, false);
						notification.contentView
								.setTextViewText(
										R.id.progress_text,
										service.getString(R.string.status_downloading, service.downloadTasks.get(key).progress) + "%");
						service.notificationManager.notify(
								service.downloadTasks.get(key).notificationId,
								notification);
						// removeCallbacks only drops pending posts of this task; the check below
						// still reposts it while another download is unfinished.
						if(p==100&&service.handler!=null){
							service.handler.removeCallbacks(this);
						}
						if(p<100){
							allFinished = false;
						}
					}
				}
			}
			// all downloads finished: stop polling, otherwise check again later
			if(allFinished&&service.handler!=null){
				service.handler.removeCallbacks(this);
				DriverSeekAppDownlaodService.clearHandler(service);
			}else{
				if(service.handler!=null)
				service.handler.postDelayed(this, 1500);
			}
		}
	}
}
