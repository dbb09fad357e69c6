/*
 * Opens the terms of use from the sign-up screen: it reads the bundled text asset and shows it,
 * with its localized title, in a text fragment swapped into the activity.
 */
package com.fendalor.android.labdoorapp.intro;

import android.support.v4.content.AppUtils;
import android.view.View;

import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.labdoorapp.TextFragment;

final class TermsOfServiceListener implements View.OnClickListener {

	private SignupFragment fragment;

	TermsOfServiceListener(SignupFragment fragment) {

		this.fragment = fragment;

	}

	@Override
	public final void onClick(View view) {

		String text = AppUtils.readAsset(this.fragment.activity, "TermsOfUse.txt");
		String title = this.fragment.activity.getResources().getString(R.string.intro_terms_of_service);

		// Passes false, whereas the Me screen's terms listener passes true.
		TextFragment textFragment = TextFragment.newInstance(text, title, false);
		AppUtils.changeToFragment(this.fragment.activity, textFragment, "SignupFragment");

	}
	
}
