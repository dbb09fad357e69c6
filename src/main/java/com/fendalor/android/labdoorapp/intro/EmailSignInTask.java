package com.fendalor.android.labdoorapp.intro;

import android.os.AsyncTask;
import android.support.v4.content.AppUtils;

/**
 * Runs the email/password sign-in off the main thread. execute must be given the email, then the
 * password.
 */
final class EmailSignInTask extends AsyncTask<String, Void, String> {

	private LoginFragment loginFragment;

	EmailSignInTask(final LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	//Signs in with the email and password in the background.
	@Override
	protected final String doInBackground(final String... params) {
		return LoginFragment.signIn(
				loginFragment.activity.getBaseContext(), params[0], params[1]);
	}

	//Shows the server's message, or restarts the activity once the user is signed in.
	@Override
	protected final void onPostExecute(final String result) {
		// Only the exact "...Ok" string means success. Any other result is taken as a message for
		// the user and shown as a toast.
		if (!result.contentEquals("com.fendalor.android.labdoorapp.Ok"))
			AppUtils.showToast(
					loginFragment.activity, result);
		else
			IntroActivity.restart();
	}
}
