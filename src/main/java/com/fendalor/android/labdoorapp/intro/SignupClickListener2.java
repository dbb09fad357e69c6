package com.fendalor.android.labdoorapp.intro;

import android.app.Activity;
import android.view.View;

import com.fendalor.android.labdoorapp.R;

final class SignupClickListener2 implements View.OnClickListener {

	private SignupFragment fragment;

	SignupClickListener2(SignupFragment fragment) {

		this.fragment = fragment;

	}

	@Override
	public final void onClick(View view) {

		if (android.support.v4.a.a_2.b(this.fragment.activity)) {

			this.fragment.firstName = this.fragment.firstNameField.getText().toString();
			this.fragment.lastName = this.fragment.lastNameField.getText().toString();
			this.fragment.email = this.fragment.emailField.getText().toString();
			this.fragment.password = this.fragment.passwordField.getText().toString();
			this.fragment.confirmPassword = this.fragment.confirmPasswordField.getText().toString();

			this.fragment.errorMessage = null;

			// Validation here

			if (android.support.v4.a.a_2.c(this.fragment.firstName)) {

				if (android.support.v4.a.a_2.c(this.fragment.lastName)) {

					if (android.support.v4.a.a_2.a(this.fragment.email)) {

						if (android.support.v4.a.a_2.b(this.fragment.password)) {

							if (this.fragment.password.equals(this.fragment.confirmPassword)) {

								android.support.v4.app.FragmentManager fm = this.fragment.activity.getSupportFragmentManager();

								AgreementDialogFragment dialogFragment = new AgreementDialogFragment();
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

					this.fragment.errorMessage = this.fragment.getActivity().getResources().getString(R.string.toast_invalid_name);

				}

			} else {

				this.fragment.errorMessage = this.fragment.getActivity().getResources().getString(R.string.toast_invalid_name);

			}

			if (this.fragment.errorMessage != null) {

				android.support.v4.a.a_2.a((Activity)this.fragment.activity, this.fragment.errorMessage);

			}

		}

	}
	
}
