/*
 * Handles the email login button. When online, it copies the typed email and password into the
 * fragment and validates both; if both pass, it opens the agreement dialog with request code 1, so
 * LoginFragment starts EmailSignInTask once the user agrees.
 */
package com.fendalor.android.labdoorapp.intro;

import android.support.v4.content.AppUtils;
import android.view.View;

import com.fendalor.android.labdoorapp.R;

final class LoginClickListener implements View.OnClickListener {

	private LoginFragment loginFragment;

	LoginClickListener(final LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	@Override
	public final void onClick(final View v) {
		if (AppUtils.isConnected(loginFragment.activity)) {
			loginFragment.email = loginFragment.emailField.getText().toString();
			loginFragment.password = loginFragment.passwordField.getText()
					.toString();
			String errorMessage = null;
			// The email is checked before the password, so at most one error toast shows, and an
			// invalid email hides any password problem.
			if (AppUtils.isValidEmail(loginFragment.email)) {
				if (AppUtils
						.isValidPassword(loginFragment.password)) {
					final android.support.v4.app.FragmentManager fm = loginFragment.activity
							.getSupportFragmentManager();
					final AgreementDialogFragment agreementDialog = new AgreementDialogFragment();
					agreementDialog.setTargetFragment(loginFragment, 1);
					agreementDialog.show(fm, "agreement");
				} else {
					errorMessage = loginFragment.activity.getResources()
							.getString(R.string.toast_invalid_password);
				}
			} else {
				errorMessage = loginFragment.activity.getResources().getString(
						R.string.toast_invalid_email);
			}
			if (errorMessage != null) {
				AppUtils.showToast(loginFragment.activity, errorMessage);
			}
		}
	}
}
