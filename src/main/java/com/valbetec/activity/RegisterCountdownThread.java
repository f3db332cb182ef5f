/*
 * Posts one empty message, what zero, to the register activity's countdown handler when run, and
 * does nothing if that handler is null.
 */
package com.valbetec.activity;

final class RegisterCountdownThread extends Thread {
	final RegisterActivity activity;

	RegisterCountdownThread(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (activity.countdownHandler != null) {
			activity.countdownHandler.sendEmptyMessage(0);
		}
	}
}
