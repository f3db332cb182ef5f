package com.valbetec.activity;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.valbetec.activity.network.NetworkClient;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/** Lets the app's background work (requests to the backend stand-in, pictures, tasks) come back to the main looper. */
public final class Network {
	public static void settle() throws InterruptedException {
		for (int i = 0; i < 10; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		}
	}

	public interface Job {
		void run() throws Exception;
	}

	/** Runs the job while the app's requests to the service ending so go out through a network on which it can't be reached. */
	public static void unreachable(String service, Job job) throws Exception {
		RequestQueue queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication(),
				new HurlStack(url -> url.endsWith(service) ? null : url));
		try {
			through(queue, job);
		} finally {
			queue.stop();
		}
	}

	/** Runs the job while the app's requests go out through the given queue. */
	public static void through(RequestQueue queue, Job job) throws Exception {
		Field field = NetworkClient.class.getDeclaredField("requestQueue");
		field.setAccessible(true);
		RequestQueue appQueue = (RequestQueue) field.get(null);
		field.set(null, queue);
		try {
			job.run();
		} finally {
			field.set(null, appQueue);
		}
	}
}
