/*
 * When run, sends one empty message to the reset activity's countdown handler, or does nothing if
 * that handler is null.
 */
package com.valbetec.activity;

final class ResetVercodeThread extends Thread {
	final ResetkPswActivity activity;

	ResetVercodeThread(ResetkPswActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.countdownHandler != null) {
			activity.countdownHandler.sendEmptyMessage(0);
		}
	}
}
