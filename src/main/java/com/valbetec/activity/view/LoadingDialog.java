package com.valbetec.activity.view;

import android.app.ProgressDialog;
import android.content.Context;

/** The "please wait" dialog: a spinner and a message. */
public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
		setCancelable(false);
	}

	public void setMessage(int resId) {
		setMessage(getContext().getString(resId));
	}

	public void setMessageRes(int resId) {
		setMessage(resId);
	}

	public void setProgressText(String text) {
		setMessage(text);
	}
}
