/*
 * Sends the Facebook profile and access token to the app's server in the background. It then
 * either shows the returned message or restarts the intro activity.
 */
package com.fendalor.android.labdoorapp.intro;

import android.os.AsyncTask;
import android.support.v4.content.AppUtils;

import com.fendalor.android.labdoorapp.FendaLorApp;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

final class FacebookSignInTask extends AsyncTask<String, Void, String> {
	private LoginFragment loginFragment;

	FacebookSignInTask(final LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	//This task logs in a user to the FendaLor server in such a way that their session is checked based on their Facebook token.
	@Override
	protected final String doInBackground(final String... params) {
		// The seven parameters are positional and must arrive in the order FacebookUserCallback
		// passes them: email, first name, last name, Facebook id, access token, birth date,
		// gender. With fewer than seven, indexing throws ArrayIndexOutOfBoundsException.
		final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("email", params[0]));
		nameValuePairs.add(new BasicNameValuePair("firstName", params[1]));
		nameValuePairs.add(new BasicNameValuePair("lastName", params[2]));
		nameValuePairs.add(new BasicNameValuePair("idFacebook", params[3]));
		nameValuePairs.add(new BasicNameValuePair("accessToken", params[4]));
		nameValuePairs.add(new BasicNameValuePair("birthDate", params[5]));
		nameValuePairs.add(new BasicNameValuePair("gender", params[6]));
		return AppUtils
				.handleSignInAnswer(loginFragment.activity.getBaseContext(),
						AppUtils
								.postForBody(FendaLorApp.serviceUrl + "/ws/user/signInFbFendaLor",
										nameValuePairs));
	}

	@Override
	protected final void onPostExecute(final String result) {
		// Any result other than the ok marker string is shown as a message to the user. On success
		// the restarted IntroActivity runs CheckStatusTask again in onResume if a connection is
		// available.
		if (!result.contentEquals("com.fendalor.android.labdoorapp.Ok"))
			AppUtils.showToast(
					loginFragment.activity, result);
		else
			IntroActivity.restart();
	}
}
