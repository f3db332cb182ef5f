/*
 * Button handler for the update prompt dialog. Type 2 broadcasts a download request carrying the
 * update URL and the app's name, type 1 only dismisses, and any other type does nothing and leaves
 * the dialog open.
 */
package com.valbetec.activity.service;

import android.content.Intent;

import com.valbetec.activity.R;
import com.valbetec.activity.callbacks.CountCallback;
import com.valbetec.activity.entities.PromotAppEntity;
import com.valbetec.activity.view.ConfirmDialog;

final class DownloadDialogListener implements CountCallback{
	private final ConfirmDialog dialog;
	private final String mobileSystem;
	final DriverSeekService service;
	DownloadDialogListener(DriverSeekService service, ConfirmDialog confirmDialog, String updateUrl){
		this.service = service;
		dialog = confirmDialog;
		// The update URL goes into the entity's mobilesystem field, which the download side also
		// uses as the key of its task map.
		mobileSystem = updateUrl;
	}
	
	@Override
	public final void onCount(int type){

		switch(type){
		case 2: 
			//download
			PromotAppEntity entity = new PromotAppEntity();
			entity.setMobilesystem(mobileSystem);
			entity.setModelname(service.getString(R.string.app_name));
			Intent downloadIntent = new Intent("ACTION_DOMNLOAD");
			downloadIntent.putExtra("app_entity", entity);
			service.sendBroadcast(downloadIntent);
			dialog.dismiss();
			break;
		case 1: //cancel
			dialog.dismiss();
			break;
		}
	}

}
