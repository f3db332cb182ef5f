/*
 * Acts on the result code of a finished app download. Code 1 marks the download complete in the
 * service and, if its entry had a notification, opens the saved APK with the system installer.
 * Codes -1, -2 and -3 show a short toast for download failure, no update and busy storage. Any
 * other code is ignored.
 */
package com.valbetec.activity.service;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.valbetec.activity.R;
import com.valbetec.activity.entities.PromotAppEntity;
import com.valbetec.activity.util.DownloadCompleteListener;
import com.valbetec.activity.util.Utils;

import java.io.File;

final class InstallResultListener implements DownloadCompleteListener {
	final DriverSeekAppDownlaodService service;

	InstallResultListener(DriverSeekAppDownlaodService service) {
		this.service = service;
	}

	@Override
	public final void onComplete(int result, PromotAppEntity entity) {

		switch (result) {
			case 1: {
				DownloadEntry de = service.downloadTasks.get(entity.getMobilesystem());
				
				// The notification is read before markDownloadComplete runs, so its value is
				// already in hand whatever that call does to the entry.
				Notification notification = de.notification;
				DriverSeekAppDownlaodService.markDownloadComplete(service, entity.getMobilesystem());
				if(notification!=null){
					String filepath = entity.getLocalPath();
					Log.d("DriverSeek", "===>" + filepath);
					// Viewing the file with the APK MIME type hands it to the package installer;
					// FLAG_ACTIVITY_NEW_TASK is needed because a Service, not an Activity, starts
					// it.
					Intent install = new Intent(Intent.ACTION_VIEW);
					install.setDataAndType(Uri.fromFile(new File(filepath)),
							"application/vnd.android.package-archive");
					install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// 执行安装APP
					service.startActivity(install);
				}else{
					// Without a notification no install is started; only a marker is logged.
					Log.d("DriverSeek", "===>" + "null");
				}
				break;
			}
			case -1:
				Utils.showToast(service,
						service.getString(R.string.error_download_failure),
						(WindowManager) service
								.getSystemService(Context.WINDOW_SERVICE),
						Toast.LENGTH_SHORT);
				break;
			case -2:
				Utils.showToast(service,
						service.getString(R.string.error_no_update),
						(WindowManager) service
								.getSystemService(Context.WINDOW_SERVICE),
						Toast.LENGTH_SHORT);
				break;
			case -3:
				Utils.showToast(service,
						service.getString(R.string.sdcard_busy_content),
						(WindowManager) service
								.getSystemService(Context.WINDOW_SERVICE),
						Toast.LENGTH_SHORT);
				break;
		}
	}
}
