package com.fendalor.android.labdoorapp.intro;

import android.support.v4.content.AppUtils;
import android.view.View;

import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.labdoorapp.TextFragment;

/**
 * Shows TermsOfUse.txt from the assets in a TextFragment, titled with the terms-of-service string.
 */
final class TermsClickListener implements View.OnClickListener {

	private LoginFragment loginFragment;

	TermsClickListener(final LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	//This is called when the user hits the "Terms of Service" button to view the TOS.
	@Override
	public final void onClick(final View v) {
		// Read on the main thread each time the link is tapped.
		final String text = AppUtils.readAsset(loginFragment.activity,
				"TermsOfUse.txt");
		final String title = loginFragment.activity.getResources().getString(
				R.string.intro_terms_of_service);

		AppUtils.changeToFragment(loginFragment.activity,
				TextFragment.newInstance(text, title, false), "LoginFragment");
	}
}
