package com.valbetec.activity.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valbetec.activity.entities.PromotAppEntity;
import com.valbetec.activity.util.AppDownloadTask;

public class DriverSeekAppDownlaodService$DownLoadAppReceiver extends
		BroadcastReceiver {
	final DriverSeekAppDownlaodService service;

	public DriverSeekAppDownlaodService$DownLoadAppReceiver(
			DriverSeekAppDownlaodService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context paramContext, Intent paramIntent) {
		
		if ("ACTION_DOMNLOAD".equals(paramIntent.getAction())) {
			PromotAppEntity appEntity = (PromotAppEntity) paramIntent.getSerializableExtra("app_entity");
			AppDownloadTask downloadTask = new AppDownloadTask(appEntity.getMobilesystem(), service);
			downloadTask.setEntity(appEntity);
			DriverSeekAppDownlaodService.startDownload(service, downloadTask);
		}
	}

}
