/*
 * Opens the privacy policy from the Me list: it reads the bundled text asset and shows it, with
 * its localized title, in a text fragment swapped into the host activity.
 */
package com.fendalor.android.labdoorapp.main;

import android.support.v4.content.AppUtils;
import android.view.View;

import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.labdoorapp.TextFragment;

final class PrivacyPolicyClickListener implements View.OnClickListener {

	private MeListAdapter adapter;

	PrivacyPolicyClickListener(MeListAdapter adapter) {

		this.adapter = adapter;

	}

	@Override
	public final void onClick(View view) {

		String text = AppUtils.readAsset(this.adapter.fragment.activity, "PrivacyPolicy.txt");
		String title = this.adapter.fragment.activity.getResources().getString(R.string.intro_privacy_policy);

		// Passes true here, unlike the sign-up screen's listener, which passes false.
		TextFragment textFragment = TextFragment.newInstance(text, title, true);
		AppUtils.changeToFragment(this.adapter.fragment.activity, textFragment, "MeFragment");
		
	}
}
