/*
 * Starts the Facebook login path. When a connection is available it shows the agreement dialog
 * with the login fragment as target and request code 0, which LoginFragment.onActivityResult
 * treats as the Facebook case; offline, the tap is ignored.
 */
package com.fendalor.android.labdoorapp.intro;

import android.support.v4.content.AppUtils;
import android.view.View;

final class FacebookClickListener implements View.OnClickListener {
	
	private LoginFragment loginFragment;

	FacebookClickListener(final LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	//Called when the user hits the Facebook login button.
	@Override
	public final void onClick(final View v) {
		if (AppUtils.isConnected(loginFragment.activity)) {
			final android.support.v4.app.FragmentManager fm = loginFragment.activity.getSupportFragmentManager();
			final AgreementDialogFragment agreementDialog = new AgreementDialogFragment();
			agreementDialog.setTargetFragment(loginFragment, 0);
			agreementDialog.show(fm, "agreement");
		}
	}
}
