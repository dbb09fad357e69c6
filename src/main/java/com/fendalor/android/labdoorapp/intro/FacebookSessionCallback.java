/*
 * Reacts to Facebook session state changes for the login fragment. Once the session is open with
 * the email permission granted, it fires an asynchronous me request, and the FacebookUserCallback
 * it creates carries this callback and the access token on to sign-in. An open session without
 * email shows a toast, and an unopened one is only logged.
 */
package com.fendalor.android.labdoorapp.intro;

import android.support.v4.content.AppUtils;
import android.util.Log;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.fendalor.android.labdoorapp.R;

final class FacebookSessionCallback implements Session.StatusCallback {

	LoginFragment loginFragment;

	FacebookSessionCallback(final LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}
	
	//Load in the user's Facebook information by query.
	@Override
	public final void call(final Session session, final SessionState state,
			final Exception exception) {
		if (exception != null) {
			exception.printStackTrace();
		}
		if (session.isOpened()) {
			if (session.isPermissionGranted("email")) {
				final String accessToken = session.getAccessToken();
				Request.newMeRequest(session, new FacebookUserCallback(this, accessToken))
						.executeAsync();
			} else {
				final String error = loginFragment.activity.getResources()
						.getString(R.string.toast_no_email_facebook);
				AppUtils.showToast(
						loginFragment.activity, error);
			}
		} else {
			// If there is a problem opening the Session
			Log.i("LoginFragment", "Session NOT opened.");
		}
	}
}
