/*
 * Validates the sign-up form on submit and then either opens the agreement dialog or toasts the
 * first error. It writes the field values and errorMessage directly into the fragment, which later
 * reads them to send the request.
 */
package com.fendalor.android.labdoorapp.intro;

import android.support.v4.content.AppUtils;
import android.view.View;

import com.fendalor.android.labdoorapp.R;

final class SignupSubmitClickListener implements View.OnClickListener {

	private SignupFragment fragment;

	SignupSubmitClickListener(SignupFragment fragment) {

		this.fragment = fragment;

	}

	@Override
	public final void onClick(View view) {

		// Without a connection the click does nothing: no values are copied and no message is
		// shown.
		if (AppUtils.isConnected(this.fragment.activity)) {

			this.fragment.firstName = this.fragment.firstNameField.getText().toString();
			this.fragment.lastName = this.fragment.lastNameField.getText().toString();
			this.fragment.email = this.fragment.emailField.getText().toString();
			this.fragment.password = this.fragment.passwordField.getText().toString();
			this.fragment.confirmPassword = this.fragment.confirmPasswordField.getText().toString();

			// Reset so that an error from an earlier click cannot carry over into this one.
			this.fragment.errorMessage = null;

			// Validation here

			if (AppUtils.isValidName(this.fragment.firstName)) {

				// The checks run in the order first name, last name, email, password, match, and
				// stop at the first failure. For example, a bad email combined with mismatched
				// passwords reports only the email error.
				if (AppUtils.isValidName(this.fragment.lastName)) {

					if (AppUtils.isValidEmail(this.fragment.email)) {

						if (AppUtils.isValidPassword(this.fragment.password)) {

							if (this.fragment.password.equals(this.fragment.confirmPassword)) {

								android.support.v4.app.FragmentManager fm = this.fragment.activity.getSupportFragmentManager();

								AgreementDialogFragment dialogFragment = new AgreementDialogFragment();
								// Request code 0 is the one SignupFragment.onActivityResult checks
								// before it starts the sign-up task.
								dialogFragment.setTargetFragment(this.fragment, 0);
								dialogFragment.show(fm, "agreement");

							} else {

								this.fragment.errorMessage = this.fragment.getActivity().getResources().getString(R.string.toast_passwords_no_match);

							}

						} else {

							this.fragment.errorMessage = this.fragment.getActivity().getResources().getString(R.string.toast_invalid_password);

						}

					} else {

						this.fragment.errorMessage = this.fragment.getActivity().getResources().getString(R.string.toast_invalid_email);

					}

				} else {

					// Both name checks share the same invalid-name message.
					this.fragment.errorMessage = this.fragment.getActivity().getResources().getString(R.string.toast_invalid_name);

				}

			} else {

				this.fragment.errorMessage = this.fragment.getActivity().getResources().getString(R.string.toast_invalid_name);

			}

			if (this.fragment.errorMessage != null) {

				AppUtils.showToast(this.fragment.activity, this.fragment.errorMessage);

			}

		}

	}
	
}
