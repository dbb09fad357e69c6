package com.fendalor.android.labdoorapp.intro;

import android.view.View;

final class SignupClickListener implements View.OnClickListener {

	private LoginFragment loginFragment;

	SignupClickListener(final LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	@Override
	public final void onClick(final View v) {
		android.support.v4.a.a_2.a(loginFragment.activity, new SignupFragment(),
				"LoginFragment");
	}
}
