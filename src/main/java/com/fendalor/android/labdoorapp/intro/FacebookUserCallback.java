/*
 * Receives the profile from the me request started by FacebookSessionCallback. When the profile
 * has a non-empty email, it gathers the fields, detaches the fragment's session callback, closes
 * the session and starts FacebookSignInTask; otherwise it shows the no-email toast.
 */
package com.fendalor.android.labdoorapp.intro;

import android.support.v4.content.AppUtils;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.fendalor.android.labdoorapp.R;

final class FacebookUserCallback implements Request.GraphUserCallback {

	private FacebookSessionCallback sessionCallback;
	private final String accessToken;

	FacebookUserCallback(final FacebookSessionCallback sessionCallback,
			final String accessToken) {
		this.sessionCallback = sessionCallback;
		this.accessToken = accessToken;
	}

	//This signs in the user when Facebook responds, or otherwise shows an error.
	@Override
	public final void onCompleted(final GraphUser user,
			final Response response) {
		// A null user, a missing email property and an empty email all go to the toast branch.
		if (user != null && user.getProperty("email") != null
				&& !"".equalsIgnoreCase((String) user.getProperty("email"))) {
			// Collect the profile fields for the sign-in request.
			final String email = (String) user.getProperty("email");
			final String firstName = user.getFirstName();
			final String lastName = user.getLastName();
			final String idFacebook = user.getId();
			final String birthDate = user.getBirthday();
			final String gender = (String) user.getProperty("gender");

			final Session session = Session.getActiveSession();
			// The callback is removed before the close, so closing the session does not report
			// back to FacebookSessionCallback. It must be the same instance the fragment passed to
			// its open or permission request.
			session.removeCallback(sessionCallback.loginFragment.sessionCallback);
			session.close();

			// run in background
			new FacebookSignInTask(sessionCallback.loginFragment)
					.execute(email, firstName, lastName, idFacebook,
							accessToken, birthDate, gender);
		} else {
			final String error = sessionCallback.loginFragment.activity
					.getResources().getString(R.string.toast_no_email_facebook);
			AppUtils.showToast(
					sessionCallback.loginFragment.activity, error);
		}
	}
}
