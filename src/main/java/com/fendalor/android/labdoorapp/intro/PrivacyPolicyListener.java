/*
 * Opens the privacy policy from the sign-up screen: it reads the bundled text asset, wraps it with
 * its localized title in a text fragment and swaps that fragment into the activity.
 */
package com.fendalor.android.labdoorapp.intro;

import android.support.v4.content.AppUtils;
import android.view.View;

import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.labdoorapp.TextFragment;

final class PrivacyPolicyListener implements View.OnClickListener {

	private SignupFragment fragment;

	PrivacyPolicyListener(SignupFragment fragment) {

		this.fragment = fragment;

	}

	@Override
	public final void onClick(View view) {

		String text = AppUtils.readAsset(this.fragment.activity, "PrivacyPolicy.txt");
		String title = this.fragment.activity.getResources().getString(R.string.intro_privacy_policy);

		// The false flag differs from the Me screen's listeners, which pass true.
		TextFragment textFragment = TextFragment.newInstance(text, title, false);
		AppUtils.changeToFragment(this.fragment.activity, textFragment, "SignupFragment");

	}
	
}
