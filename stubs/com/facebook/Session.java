// Stand-in for the Facebook Android SDK 3.x's com.facebook.Session (a sign-in service, not to be had).
// There is no login screen: a session opens for the Facebook account given to the run as the system
// properties facebook.id, facebook.firstName, facebook.lastName, facebook.email, facebook.birthday and
// facebook.gender, with a generated access token. An account without facebook.email leaves the "email"
// permission ungranted. With no facebook.id the login fails as the SDK reports it (CLOSED_LOGIN_FAILED
// and a FacebookException). Status callbacks are called on the main thread, as the SDK does.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Session {

	private static Session activeSession;

	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private final List<String> permissions = new ArrayList<String>();
	private SessionState state = SessionState.CREATED;
	private String accessToken;
	// The signed-in account as Graph API user properties (read by Request.newMeRequest).
	Map<String, Object> user;

	// The context is not needed: no login screen, no token cache.
	public Session(final Context context) {
	}

	public static synchronized Session getActiveSession() {
		return activeSession;
	}

	// A new active session closes the old one, as in the SDK.
	public static synchronized void setActiveSession(final Session session) {
		if (session != activeSession) {
			final Session oldSession = activeSession;
			activeSession = session;
			if (oldSession != null) {
				oldSession.close();
			}
		}
	}

	public static Session openActiveSession(final Context context,
			final android.support.v4.app.Fragment fragment,
			final boolean allowLoginUI, final StatusCallback callback) {
		final Session session = new Session(context);
		setActiveSession(session);
		session.openForRead(new OpenRequest(fragment).setCallback(callback));
		return session;
	}

	public final synchronized boolean isOpened() {
		return state.isOpened();
	}

	public final synchronized boolean isClosed() {
		return state.isClosed();
	}

	public final synchronized boolean isPermissionGranted(final String permission) {
		return permissions.contains(permission);
	}

	public final synchronized String getAccessToken() {
		return accessToken;
	}

	public final synchronized void openForRead(final OpenRequest openRequest) {
		addCallback(openRequest.callback);
		final Map<String, Object> account = account();
		if (account == null) {
			changeState(SessionState.CLOSED_LOGIN_FAILED, new FacebookException(
					"Log in attempt failed: no Facebook account given to the run (system property facebook.id)"));
			return;
		}
		user = account;
		accessToken = UUID.randomUUID().toString().replace("-", "");
		grant(openRequest.permissions);
		changeState(SessionState.OPENED, null);
	}

	public final synchronized void requestNewReadPermissions(
			final NewPermissionsRequest newPermissionsRequest) {
		if (!state.isOpened()) {
			throw new UnsupportedOperationException(
					"Session: an attempt was made to request new permissions for a session that is not currently open.");
		}
		addCallback(newPermissionsRequest.callback);
		grant(newPermissionsRequest.permissions);
		changeState(SessionState.OPENED_TOKEN_UPDATED, null);
	}

	// No login activity is ever started, so no result is this session's.
	public final boolean onActivityResult(final Activity currentActivity,
			final int requestCode, final int resultCode, final Intent data) {
		return false;
	}

	public final synchronized void removeCallback(final StatusCallback callback) {
		callbacks.remove(callback);
	}

	public final synchronized void close() {
		if (!state.isClosed()) {
			changeState(SessionState.CLOSED, null);
		}
	}

	synchronized void addCallback(final StatusCallback callback) {
		if (callback != null && !callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	// The permissions asked for, but "email" only when the account has an email.
	private void grant(final List<String> asked) {
		if (asked == null) {
			return;
		}
		for (final String permission : asked) {
			if ((!"email".equals(permission) || user.containsKey("email"))
					&& !permissions.contains(permission)) {
				permissions.add(permission);
			}
		}
	}

	// Sets the state and tells the callbacks registered now, later on the main thread.
	private void changeState(final SessionState newState, final Exception exception) {
		state = newState;
		for (final StatusCallback callback : new ArrayList<StatusCallback>(callbacks)) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.call(Session.this, newState, exception);
				}
			});
		}
	}

	// The account given to the run, as Graph API user properties, or null without facebook.id.
	private static Map<String, Object> account() {
		if (System.getProperty("facebook.id") == null) {
			return null;
		}
		final Map<String, Object> account = new HashMap<String, Object>();
		final String[][] names = { { "id", "facebook.id" },
				{ "first_name", "facebook.firstName" },
				{ "last_name", "facebook.lastName" },
				{ "email", "facebook.email" },
				{ "birthday", "facebook.birthday" },
				{ "gender", "facebook.gender" } };
		for (final String[] name : names) {
			if (System.getProperty(name[1]) != null) {
				account.put(name[0], System.getProperty(name[1]));
			}
		}
		return account;
	}

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	public static final class OpenRequest {

		List<String> permissions;
		StatusCallback callback;

		// The fragment would receive the login screen's result; there is none.
		public OpenRequest(final android.support.v4.app.Fragment fragment) {
		}

		public final OpenRequest setPermissions(final List<String> permissions) {
			this.permissions = permissions;
			return this;
		}

		public final OpenRequest setCallback(final StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}

	public static final class NewPermissionsRequest {

		final List<String> permissions;
		StatusCallback callback;

		public NewPermissionsRequest(final android.support.v4.app.Fragment fragment,
				final List<String> permissions) {
			this.permissions = permissions;
		}

		public final NewPermissionsRequest setCallback(final StatusCallback callback) {
			this.callback = callback;
			return this;
		}
	}
}
