package com.fendalor.android.labdoorapp;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.widget.ListView;

import com.fendalor.android.labdoorapp.intro.IntroActivity;
import com.fendalor.android.labdoorapp.main.MainActivity;
import com.fendalor.android.labdoorapp.sync.DatabaseLoader;
import com.fendalor.android.ladboorapp.sqlite.daos.User;
import com.fendalor.ws.WebService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The background sync, the Me page and logout, network state and analytics. */
public class SyncJobsTest extends AppTest {

	// A signed-in start syncs the service's database in the background, then the main screen opens
	// on What's New with the service's products, categories, reviews and likes and the user stored locally.
	@Test
	public void syncThenMainScreen() throws Exception {
		final MainActivity main = launchSignedIn();
		assertTrue(screen(main).contains("[WHAT'S NEW]"));
		assertEquals(6, DatabaseLoader.daoSession.getProductDao().count());
		assertEquals(4, DatabaseLoader.daoSession.getCategoryDao().count());
		assertEquals(6, DatabaseLoader.daoSession.getReviewDao().count());
		assertEquals(5, DatabaseLoader.daoSession.getProductLikeDislikeDao().count());
		assertEquals("Ann", DatabaseLoader.findUserByEmail(EMAIL).getFirstName());
	}

	// Sync rule: an unchanged dbVersion does not download the database again but refreshes the user;
	// a raised one (a change stored at the service) downloads it again.
	@Test
	public void syncComparesVersions() throws Exception {
		launchSignedIn();
		// Product 101 is removed only here, locally. After an unchanged-version sync it is still
		// missing while the first name is back to "Ann". That shows the user was refreshed without
		// downloading the database again.
		DatabaseLoader.daoSession.getProductDao().deleteByKey(101L);
		final User user = DatabaseLoader.findUserByEmail(EMAIL);
		user.setFirstName("Changed");
		DatabaseLoader.daoSession.getUserDao().update(user);
		launch();
		until(() -> "Ann".equals(DatabaseLoader.findUserByEmail(EMAIL).getFirstName()));
		assertNull(DatabaseLoader.daoSession.getProductDao().load(101L));

		// A follow is a change stored at the service, which raises its dbVersion. The next launch
		// must therefore download again, bringing product 101 back and the one follow row.
		assertTrue(post("user/followUnfollowCategory", "email=" + EMAIL + "&idCategory=3&isFollow=true").startsWith("200 "));
		launch();
		until(() -> DatabaseLoader.daoSession.getProductDao().load(101L) != null);
		until(() -> DatabaseLoader.daoSession.getUserCategoryFollowDao().count() == 1);
		assertEquals(38L, DatabaseLoader.daoSession.getCategoryDao().load(3L).getCountVotes().longValue());
	}

	// Sync error path: the service refusing the stored email on the database download (the account is
	// gone and the data changed) resets the local tables and shows the login screen.
	@Test
	public void unknownUserBackToLogin() throws Exception {
		launchSignedIn();
		// Restarting from the seed file drops the account that launchSignedIn made, while the app
		// still stores its email.
		service.stop();
		service = WebService.start(service.port(), "stubs/ws-data.json");
		assertTrue(post("user/signUp", "email=bob@example.com&firstName=Bob&lastName=Ray&password=x1").startsWith("200 "));
		// A new account and a like change the service's data. This makes the sync download, and
		// the download then refuses the stored email.
		assertTrue(post("user/likeDislikeProduct", "email=bob@example.com&idProduct=101&isLike=true").startsWith("200 "));
		final IntroActivity intro = launch();
		until(() -> screen(intro).contains("[LOG IN]"));
		assertEquals(0, DatabaseLoader.daoSession.getProductDao().count());
		assertNull(DatabaseLoader.findUserByEmail(EMAIL));
	}

	// Sync error path: the service gone when the sync asks for its version: the sync thread lives on and, the
	// database download failing too, the local tables are reset and the login screen shows.
	@Test
	public void serviceGoneAtSyncBackToLogin() throws Exception {
		launchSignedIn();
		// While this executor is set, the launch's AsyncTasks are queued and run only at runAll,
		// so the service is stopped at a known step.
		final PausedExecutorService tasks = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(tasks);
		final IntroActivity intro = launch();
		// Cleared before runAll so that tasks started later run on the default executor again.
		ShadowPausedAsyncTask.overrideExecutor(null);
		tasks.runAll();
		tasks.shutdown();
		service.stop();
		until(() -> screen(intro).contains("[LOG IN]"));
		// The failed sync must not end the background thread; later syncs run on it.
		assertTrue(FendaLorApp.backgroundThread.isAlive());
		assertEquals(0, DatabaseLoader.daoSession.getProductDao().count());
	}

	// The Me menu item opens the Me page with its rows Terms of Service, Privacy Policy and Log out.
	@Test
	public void mePage() throws Exception {
		final MainActivity me = openMe();
		assertTrue(screen(me).contains("[ME]"));
		assertTrue(screen(me).contains("[Terms of Service][Privacy Policy][Log out]"));
	}

	// Log out on the Me page forgets the stored sign-in and goes back to the login screen.
	@Test
	public void logout() throws Exception {
		final MainActivity me = openMe();
		((ListView) me.findViewById(android.R.id.list)).getChildAt(2).performClick();
		// Log out is row index 2, after Terms of Service and Privacy Policy; clicking it finishes
		// the Me page.
		assertTrue(me.isFinishing());
		final IntroActivity intro = startNext();
		until(() -> screen(intro).contains("[LOG IN]"));
		// The stored sign-in lives in this file, so it must be gone after logout.
		assertFalse(RuntimeEnvironment.getApplication().getFileStreamPath("userEmail.json").exists());
	}

	// The system's connectivity broadcasts reach NetworkStateReceiver, which keeps FendaLorApp.connected.
	@Test
	public void networkState() {
		final Application app = RuntimeEnvironment.getApplication();
		final ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo down = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED);
		// No active network plus EXTRA_NO_CONNECTIVITY is what a real loss of connection looks
		// like.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, down);
		shadowOf(cm).setActiveNetworkInfo(null);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
				.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, down).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
		// The receiver runs on the main looper, so the flag is read only after idling it.
		idle(0);
		assertFalse(FendaLorApp.connected);

		final NetworkInfo up = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, up);
		shadowOf(cm).setActiveNetworkInfo(up);
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
				.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, up));
		idle(0);
		assertTrue(FendaLorApp.connected);
	}

	// A screen's onStart sends its screen view, an uncaught exception is reported, and setting
	// trackingPreference opts out: no hits are kept after.
	@Test
	public void analytics() throws Exception {
		// Hits gather in one tracker across the run, so counts are taken from this starting size.
		final int start = FendaLorApp.getTracker().getHits().size();
		final IntroActivity intro = launch();
		until(() -> screen(intro).contains("[LOG IN]"));
		crash();
		final List<Map<String, String>> hits = FendaLorApp.getTracker().getHits();
		assertEquals(start + 2, hits.size());
		// "&cd" is the screen name and "&t" the hit type: first the login screen's appview, then
		// the exception.
		assertEquals("/login", hits.get(start).get("&cd"));
		assertEquals("appview", hits.get(start).get("&t"));
		assertEquals("exception", hits.get(start + 1).get("&t"));
		assertTrue(hits.get(start + 1).get("&exd").startsWith("IllegalStateException"));

		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		try {
			// true means opted out; commit writes it before the next launch reads it.
			prefs.edit().putBoolean("trackingPreference", true).commit();
			final IntroActivity again = launch();
			until(() -> screen(again).contains("[LOG IN]"));
			crash();
			// Still start + 2: neither the second screen view nor the second crash was kept.
			assertEquals(start + 2, FendaLorApp.getTracker().getHits().size());
		} finally {
			// Reset in finally so the opt-out cannot carry over into later tests that share these
			// preferences.
			prefs.edit().putBoolean("trackingPreference", false).commit();
		}
	}

	// Rule: after reporting it, the crash handler hands the exception on to the default handler it replaced
	// (on a device the runtime's, which ends the process).
	@Test
	public void crashHandedOnAfterReport() throws Exception {
		final List<Throwable> handedOn = new ArrayList<>();
		// This handler must be installed first, so the reporter picks it up as the handler it
		// replaces.
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn.add(ex));
		Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionReporter((FendaLorApp) RuntimeEnvironment.getApplication()));
		final int start = FendaLorApp.getTracker().getHits().size();
		crash();
		assertEquals(start + 1, FendaLorApp.getTracker().getHits().size());
		// Handed on exactly once, with the same exception.
		assertEquals(1, handedOn.size());
		assertEquals("crash", handedOn.get(0).getMessage());
	}

	// Opens the Me page of a signed-in user through the main menu.
	private static MainActivity openMe() throws Exception {
		final MainActivity main = launchSignedIn();
		shadowOf(main).clickMenuItem(R.id.menu_me);
		final MainActivity me = startNext();
		// Gives the Me page time to load its rows.
		idle(100);
		return me;
	}

	// An exception no code catches, on a thread of the app.
	private static void crash() throws InterruptedException {
		final Thread thread = new Thread(() -> {
			throw new IllegalStateException("crash");
		});
		thread.start();
		// The uncaught handler runs on the dying thread before it ends, so after join the hit has
		// been recorded.
		thread.join();
	}
}
