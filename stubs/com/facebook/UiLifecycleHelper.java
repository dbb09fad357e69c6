// Stand-in for the Facebook Android SDK 3.x's com.facebook.UiLifecycleHelper (a sign-in service, not to be had).
// While resumed, its callback hears the active session's state changes; there is no login screen and
// no share dialog (no Facebook app), so nothing else is pending across the lifecycle.
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {

	private final Activity activity;
	private final Session.StatusCallback callback;

	public UiLifecycleHelper(final Activity activity, final Session.StatusCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void onCreate(final Bundle savedInstanceState) {
	}

	public void onResume() {
		final Session session = Session.getActiveSession();
		if (session != null) {
			session.addCallback(callback);
		}
	}

	public void onPause() {
		final Session session = Session.getActiveSession();
		if (session != null) {
			session.removeCallback(callback);
		}
	}

	public void onDestroy() {
	}

	public void onSaveInstanceState(final Bundle outState) {
	}

	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data, final FacebookDialog.Callback facebookDialogCallback) {
		final Session session = Session.getActiveSession();
		if (session != null) {
			session.onActivityResult(activity, requestCode, resultCode, data);
		}
	}

	public void trackPendingDialogCall(final FacebookDialog.PendingCall pendingCall) {
	}
}
