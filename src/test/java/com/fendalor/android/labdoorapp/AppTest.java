package com.fendalor.android.labdoorapp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendalor.android.labdoorapp.intro.IntroActivity;
import com.fendalor.android.labdoorapp.intro.SignupFragment;
import com.fendalor.android.labdoorapp.main.MainActivity;
import com.fendalor.ws.WebService;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric as its host would, against the web-service stand-in on 127.0.0.1:
 * a fresh service per test, on one port per JVM (FendaLorApp.serviceUrl is read once).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected static final String EMAIL = "ann@example.com";
	protected static final String PASSWORD = "secret1";
	protected static WebService service;

	private static int port;
	// The activity started last, to rotate, stop or restart it as the system would.
	protected static ActivityController<? extends Activity> controller;

	// The setting is read when the app's classes load, before the first test's application starts.
	@BeforeClass
	public static void pointAppAtService() throws Exception {
		// port is 0 only for the first test class in this JVM. The service starts on a free port
		// only to learn its number, then stops.
		if (port == 0) {
			service = WebService.start(0, "stubs/ws-data.json");
			port = service.port();
			service.stop();
			// Later classes reuse this port, since the app reads the setting only once.
			System.setProperty("fendalor.serviceUrl", "http://127.0.0.1:" + port);
		}
	}

	@Before
	public final void startService() throws Exception {
		// Each test gets a fresh service with the same stub data, on the fixed port.
		service = WebService.start(port, "stubs/ws-data.json");
	}

	// The app's threads and its crash handler live as long as its process; each test is a new process.
	@After
	public final void stopApp() {
		service.stop();
		// Cleared so one test's crash handler does not outlive its test in the shared JVM.
		Thread.setDefaultUncaughtExceptionHandler(null);
		// Each test starts a new application, so this one's threads are stopped and the fields
		// cleared.
		FendaLorApp.backgroundThread.quit();
		FendaLorApp.backgroundThread = null;
		if (MainActivity.imageWorker != null) {
			MainActivity.imageWorker.quit();
			MainActivity.imageWorker = null;
		}
	}

	// Runs the main looper, letting the app's background work post back, until the condition holds.
	protected static void until(final BooleanSupplier condition) {
		// Ten seconds in all, checked about every 50 ms.
		final long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			idle(50);
		}
	}

	protected static void idle(final long millis) {
		// The looper is idled before and after the sleep, so work posted from background threads
		// during the sleep runs in the second pass.
		ShadowLooper.idleMainLooper();
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		ShadowLooper.idleMainLooper();
	}

	// Starts the activity that the app asked for last, as the system would: its AsyncTasks deliver after its
	// window is up (Robolectric's setup() would deliver them between the lifecycle steps, before that).
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T startNext() throws ClassNotFoundException {
		final Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		final PausedExecutorService tasks = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		controller = Robolectric.buildActivity(
				(Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
		ShadowPausedAsyncTask.overrideExecutor(null);
		// Only now, after setup() has resumed the activity, do the queued tasks run.
		tasks.runAll();
		tasks.shutdown();
		return (T) controller.get();
	}

	protected static IntroActivity launch() {
		controller = Robolectric.buildActivity(IntroActivity.class).setup();
		return (IntroActivity) controller.get();
	}

	// Rotates the device: the system destroys the activity started last and creates it again from its saved state.
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T rotate() {
		controller.recreate();
		idle(100);
		return (T) controller.get();
	}

	// Leaves the app and comes back to it (home, then the app again): the activity started last stops and starts again.
	protected static void leaveAndReturn() {
		controller.pause().stop();
		controller.restart().start().resume();
		idle(100);
	}

	// Signs a new user up through the app, then starts it: the sync runs and What's New opens.
	protected static MainActivity launchSignedIn() throws ClassNotFoundException {
		// signUp answers with this exact sentinel on success, and any other string is the message
		// to show.
		assertTrue(SignupFragment.signUp(RuntimeEnvironment.getApplication(), EMAIL, "Ann", "Lee", PASSWORD)
				.equals("com.fendalor.android.labdoorapp.Ok"));
		launch();
		// Waits for the intro activity to ask for the next activity.
		until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		final MainActivity main = startNext();
		idle(100);
		return main;
	}

	// The screen shown in the activity's fragment container.
	protected static Fragment current(final Activity activity) {
		return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
	}

	// POSTs the form to the service as another client of it would; returns the status and the body.
	protected static String post(final String path, final String form) throws IOException {
		final HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + service.port() + "/ws/" + path)
				.openConnection();
		connection.setDoOutput(true);
		// setDoOutput turns the request into a POST.
		connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		final int status = connection.getResponseCode();
		// For 400 and up the body is on the error stream, e.g. "404 " followed by the body.
		try (InputStream in = status < HttpURLConnection.HTTP_BAD_REQUEST ? connection.getInputStream() : connection.getErrorStream()) {
			return status + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	// What the service answers the signed-in user at the path (e.g. product/dataBase, user/getUser).
	protected static JSONObject serviceJson(final String path) throws Exception {
		final String answer = post(path, "email=" + EMAIL);
		assertTrue(answer, answer.startsWith("200 "));
		// substring(4) drops the three-digit status and its space: "200 {...}" leaves "{...}".
		return new JSONObject(answer.substring(4));
	}

	// The texts a person sees in the activity's window.
	protected static String screen(final Activity activity) {
		final StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		return texts.toString();
	}

	private static void collect(final View view, final StringBuilder texts) {
		// Views that are not visible are left out, together with everything inside them, since a
		// person would not see them.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			// Brackets mark where each text starts and ends, so a test can match one whole text.
			texts.append('[').append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
