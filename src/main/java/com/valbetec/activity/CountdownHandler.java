/*
 * Counts down the seconds before the register screen's send-code button can be used again. Each
 * handled message takes one from secondsLeft. While the count is zero or more, the button shows
 * the time left and countdownTask is posted again one second later. Once the count drops below
 * zero, the sending lock is cleared and the button's label is restored.
 */
package com.valbetec.activity;

import android.os.Handler;
import android.os.Message;

final class CountdownHandler extends Handler {
	final RegisterActivity activity;

	CountdownHandler(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.secondsLeft = activity.secondsLeft - 1;
		// For example, 60 becomes 59 and is shown, while 0 becomes -1 and ends the countdown;
		// secondsLeft is not set back to 60 here.
		if (activity.secondsLeft >= 0) {
			activity.sendCodeButton.setText(activity.getString(R.string.time_left, activity.secondsLeft));
			activity.countdownHandler.postDelayed(activity.countdownTask, 1000);
		} else {
			activity.sending = false;
			activity.sendCodeButton.setText(R.string.send_verification_code_button_text);
		}
	}

}
