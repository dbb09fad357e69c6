/*
 * Switches from the login screen to a new SignupFragment when the signup area is tapped, using the
 * same LoginFragment tag as the other login-screen links.
 */
package com.fendalor.android.labdoorapp.intro;

import android.support.v4.content.AppUtils;
import android.view.View;

final class SignupClickListener implements View.OnClickListener {

	private LoginFragment loginFragment;

	SignupClickListener(final LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	@Override
	public final void onClick(final View v) {
		AppUtils.changeToFragment(loginFragment.activity, new SignupFragment(),
				"LoginFragment");
	}
}
