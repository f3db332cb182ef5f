package com.valbetec.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.valbetec.activity.service.DriverSeekAppDownlaodService;
import com.valbetec.activity.service.DriverSeekService;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTabHost.ShadowTabSpec;

/**
 * The start: runs the app in Robolectric as a phone would, printing and saving each screen.
 * mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = DevicePlace.CityGeocoder.class)
public class Start {
	private int screens;

	@Test
	public void run() throws Exception {
		// the phone's part: it stands in Xiamen, the services FlashActivity starts are created, and bind calls reach them
		DevicePlace.at(24.479834, 118.089425, "Xiamen");
		Application application = RuntimeEnvironment.getApplication();
		DriverSeekService service = Robolectric.buildService(DriverSeekService.class).create().get();
		shadowOf(application).setComponentNameAndServiceForBindService(
				new ComponentName(application, DriverSeekService.class), service.onBind(null));
		Robolectric.buildService(DriverSeekAppDownlaodService.class).create();

		Activity activity = Robolectric.buildActivity(FlashActivity.class).setup().get();
		show(activity);
		Network.settle();
		Intent next;
		while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
			activity = launch(next);
			Network.settle();
			show(activity);
			if (activity instanceof GuideActivity)
				activity.findViewById(R.id.start_button).performClick();
		}
		if (activity instanceof TabActivity) {
			TabHost tabs = ((TabActivity) activity).getTabHost();
			for (String tag : new String[] { "driver", "company", "mydriver", "more" }) {
				ShadowTabSpec spec = shadowOf(shadowOf(tabs).getSpecByTag(tag));
				Activity screen = launch(spec.getContentAsIntent());
				Network.settle();
				System.out.println("tab " + spec.getIndicatorLabel() + ":");
				show(screen);
			}
		}
	}

	private Activity launch(Intent intent) throws ClassNotFoundException {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	private void show(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		String name = activity.getClass().getSimpleName();
		System.out.println("== " + name + ":" + texts);
		File dir = new File("target/screens");
		dir.mkdirs();
		if (root.getWidth() > 0 && root.getHeight() > 0) {
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream(new File(dir, ++screens + "-" + name + ".png"))) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}

	private void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.append(" [").append(((TextView) view).getText()).append(']');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}
}
