/*
 * Starts the backend stand-in (Backend) once before the tests, and the start command, run;
 * surefire registers it as a JUnit listener (pom.xml).
 */
package stubserver;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

public class ServerListener extends RunListener {
	@Override
	public void testRunStarted(Description description) throws Exception {
		Backend.start();
	}

	@Override
	public void testRunFinished(Result result) {
		Backend.stop();
	}
}
