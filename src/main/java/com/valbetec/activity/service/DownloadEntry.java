/*
 * Holds the state of one download in the download service's task map: the latest percent, the
 * task, its notification and the id used to post that notification.
 */
package com.valbetec.activity.service;

import android.app.Notification;

import com.valbetec.activity.util.AppDownloadTask;

final class DownloadEntry {
	int progress;
	AppDownloadTask callback;
	Notification notification;
	int notificationId;
	final DriverSeekAppDownlaodService service;

	DownloadEntry(DriverSeekAppDownlaodService service) {
		this.service = service;
	}
}
