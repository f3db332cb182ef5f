/*
 * Dialog button callback that dismisses the ConfirmDialog for every value it receives; the type
 * argument is never read, so every button only closes the dialog.
 */
package com.valbetec.activity.service;

import com.valbetec.activity.callbacks.CountCallback;
import com.valbetec.activity.view.ConfirmDialog;

final class DialogDismissListener implements CountCallback{
	final DriverSeekService service;
	private final ConfirmDialog dialog;

	DialogDismissListener(DriverSeekService service, ConfirmDialog dialog){
		this.service = service;
		this.dialog = dialog;
	}
	@Override
	public final void onCount(int type){
		dialog.dismiss();
	}

}
