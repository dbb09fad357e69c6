/*
 * Opens the privacy policy, read from the PrivacyPolicy.txt asset, in a TextFragment whose title
 * comes from resources. It replaces the login screen through AppUtils.changeToFragment with the
 * tag LoginFragment, as the terms link does with TermsOfUse.txt.
 */
package com.fendalor.android.labdoorapp.intro;

import android.support.v4.content.AppUtils;
import android.view.View;

import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.labdoorapp.TextFragment;

final class PrivacyClickListener implements View.OnClickListener {

	private LoginFragment loginFragment;

	PrivacyClickListener(final LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	//Shows the privacy policy.
	@Override
	public final void onClick(final View v) {
		final String text = AppUtils.readAsset(loginFragment.activity,
				"PrivacyPolicy.txt");
		final String title = loginFragment.activity.getResources().getString(
				R.string.intro_privacy_policy);

		AppUtils.changeToFragment(loginFragment.activity,
				TextFragment.newInstance(text, title, false), "LoginFragment");
	}
}
