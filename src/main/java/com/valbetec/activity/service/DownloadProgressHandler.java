/*
 * Stores a progress report in the task map entry under the same key; nothing is redrawn here,
 * because ProgressUpdateTask reads this value later to update the notification.
 */
package com.valbetec.activity.service;

final class DownloadProgressHandler implements
		com.valbetec.activity.util.DownloadProgressListener {
	final DriverSeekAppDownlaodService service;

	DownloadProgressHandler(DriverSeekAppDownlaodService service) {
		this.service = service;
	}

	@Override
	public final void onProgress(int p, String mobileSystem) {

		DownloadEntry de = service.downloadTasks.get(mobileSystem);
		de.progress = p;
		return;

	}
}
