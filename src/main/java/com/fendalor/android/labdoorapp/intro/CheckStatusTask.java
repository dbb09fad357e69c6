/*
 * Runs the startup check off the main thread and then routes the intro screen. doInBackground asks
 * the server about the app version, which fills IntroActivity's static versionOpen and
 * versionMessage, then reads the saved email file and looks that user up in the local database.
 * onPostExecute turns the resulting status code into a logout plus the login screen, a database
 * check, or the update screen. Both steps rely on IntroActivity.activity, which is set in
 * IntroActivity.onCreate.
 */
package com.fendalor.android.labdoorapp.intro;

import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.support.v4.content.AppUtils;

import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.sync.DatabaseLoader;
import com.fendalor.android.ladboorapp.sqlite.daos.User;

public final class CheckStatusTask extends AsyncTask<Void, Void, Integer> {

	//Checks the app version with the server, then whether the saved user is active.
	@Override
	protected final Integer doInBackground(final Void... params) {

		Integer status;
		// This call must come first because it sets versionOpen and versionMessage, which are read
		// just below and in onPostExecute.
		IntroActivity.checkMobileVersion();

		if (IntroActivity.versionOpen) {
			final String userEmail = AppUtils
					.readFile(IntroActivity.activity, "userEmail.json");
			
			if (userEmail != null) {
				final User mainUser = DatabaseLoader.findUserByEmail(userEmail);

				// A missing local user and an inactive one both count as logged out.
				if (mainUser == null || mainUser.getIsActive() == false)
					status = IntroActivity.STATUS_LOGGED_OUT;
				else
					status = IntroActivity.STATUS_LOGGED_IN;
			} else
				status = IntroActivity.STATUS_LOGGED_OUT;
		} else {
			status = IntroActivity.STATUS_VERSION_MESSAGE;
		}

		return status;
	}

	//Shows the login screen, continues the sync or shows the version message, depending on the status.
	@Override
	protected final void onPostExecute(final Integer status) {
		if (status == null)
			return;
		
		if (status == IntroActivity.STATUS_LOGGED_OUT) {
			AppUtils.logout(IntroActivity.activity);
			IntroActivity.showLoginFragment();
		} else if (status == IntroActivity.STATUS_LOGGED_IN) {
			FendaLorApp.backgroundThread.checkDatabase();
		} else if (status == IntroActivity.STATUS_VERSION_MESSAGE) {
			final Fragment updateFragment = UpdateAppFragment
					.newInstance(IntroActivity.versionMessage);
			AppUtils.changeToFragment(IntroActivity.activity, updateFragment,
					"IntroActivity");
		}
	}
}
