package com.valbetec.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.widget.EditText;

import com.valbetec.activity.service.DriverSeekService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What a phone and its user do for the screens in tests. */
public final class Phone {

	/** Creates DriverSeekService and hands its binder to the app's bind calls, as the phone does. */
	public static void runSeekService() {
		Application application = RuntimeEnvironment.getApplication();
		DriverSeekService service = Robolectric.buildService(DriverSeekService.class).create().get();
		shadowOf(application).setComponentNameAndServiceForBindService(
				new ComponentName(application, DriverSeekService.class), service.onBind(null));
	}

	public static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Logs in on the My driver tab's login (the password field has the focus, as after typing in it); returns the latest toast. */
	public static String logIn(Activity tab, String phone, String password) throws InterruptedException {
		type(tab, R.id.et_phone, phone);
		type(tab, R.id.et_password, password);
		shadowOf(tab).setCurrentFocus(tab.findViewById(R.id.et_password));
		return tap(tab, R.id.btn_login);
	}

	/** Taps the view and returns the latest toast once the answer is in. */
	public static String tap(Activity activity, int id) throws InterruptedException {
		activity.findViewById(id).performClick();
		Network.settle();
		return ShadowToast.getTextOfLatestToast();
	}
}
