package com.fendalor.android.labdoorapp;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part of running the app, with Robolectric as the phone (started by ./run.sh, not a test):
 * Robolectric creates FendaLorApp, this launches the manifest's launcher activity, runs the main looper while
 * the app's own threads work, starts each activity the app asks for, and once the screen has settled prints
 * its texts and saves it as a PNG (target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

	public static void main(final String[] args) {
		final Result result = JUnitCore.runClasses(AppLauncher.class);
		for (final Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		final Application app = RuntimeEnvironment.getApplication();
		Activity activity = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		String screen = "";
		// The screen has settled when its texts stay the same for two seconds (at most thirty).
		for (int quiet = 0, tick = 0; quiet < 20 && tick < 300; tick++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(100);
			final Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null) {
				activity = start(next);
			}
			final String now = texts(activity.getWindow().getDecorView(), new StringBuilder()).toString();
			quiet = now.equals(screen) ? quiet + 1 : 0;
			screen = now;
		}
		System.out.println(activity.getClass().getSimpleName() + ":\n" + screen);
		final View root = activity.getWindow().getDecorView();
		final Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/screen.png");
	}

	private static Activity start(final Intent intent) throws ClassNotFoundException {
		@SuppressWarnings("unchecked")
		final Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	// The visible texts, one line each.
	private static StringBuilder texts(final View view, final StringBuilder out) {
		if (view.getVisibility() == View.VISIBLE) {
			if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
				out.append("  ").append(((TextView) view).getText()).append('\n');
			}
			if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					texts(((ViewGroup) view).getChildAt(i), out);
				}
			}
		}
		return out;
	}
}
