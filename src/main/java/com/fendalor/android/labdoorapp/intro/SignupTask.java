/*
 * Runs the sign-up request off the main thread; when it finishes, it either restarts the intro
 * flow or toasts the returned message.
 */
package com.fendalor.android.labdoorapp.intro;

import android.os.AsyncTask;
import android.support.v4.content.AppUtils;

final class SignupTask extends AsyncTask<String, Void, String> {

	private SignupFragment fragment;

	SignupTask(SignupFragment fragment) {

		this.fragment = fragment;

	}

	@Override
	protected final String doInBackground(String... args) {

		// args holds email, first name, last name and password, in that order.
		return SignupFragment.signUp(this.fragment.getActivity().getBaseContext(), args[0], args[1], args[2], args[3]);

	}

	@Override
	protected final void onPostExecute(String result) {

		if (!result.contentEquals("com.fendalor.android.labdoorapp.Ok")) {

			AppUtils.showToast(this.fragment.activity, result);

		} else {

			IntroActivity.restart();

		}

	}
	
}
