/*
 * Runs the resend-code countdown on the reset-password screen. Each message lowers the activity's
 * secondsLeft by one. While the count is still zero or more, it relabels the send button with the
 * seconds left and posts the activity's countdownTask again one second later. Once the count falls
 * below zero, the countdown stops.
 */
package com.valbetec.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 倒计计时的Handler
 * 
 * @ClassName: ResetCountdownHandler
 */
final class ResetCountdownHandler extends Handler {
	final ResetkPswActivity activity;

	ResetCountdownHandler(ResetkPswActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.secondsLeft--;

		// Example: with secondsLeft at 1, the decrement gives 0, which still shows "0" and
		// reschedules; the next tick gives -1 and takes the else branch.
		if (activity.secondsLeft >= 0) {
			activity.sendCodeButton.setText(activity.getString(R.string.reg_resend_seconds,
					activity.secondsLeft));

			activity.countdownHandler.postDelayed(activity.countdownTask, 1000);
		} else {
			// The activity's static stopCountdown runs before the button returns to its send-code
			// label.
			ResetkPswActivity.stopCountdown(activity);
			activity.sendCodeButton.setText(R.string.reg_code_reg);
		}
	}
}
