/*
 * Click handler for the sign-up screen that returns by sending the click through the host
 * activity's back handling.
 */
package com.fendalor.android.labdoorapp.intro;

import android.view.View;

final class BackToLoginListener implements View.OnClickListener {

	private SignupFragment fragment;

	BackToLoginListener(SignupFragment fragment) {

		this.fragment = fragment;

	}

	@Override
	public final void onClick(View view) {

		this.fragment.getActivity().onBackPressed();

	}
	
}
