/*
 * Logs the user out from the Me list and returns to the intro screen.
 */
package com.fendalor.android.labdoorapp.main;

import android.content.Intent;
import android.support.v4.content.AppUtils;
import android.view.View;

import com.fendalor.android.labdoorapp.intro.IntroActivity;

final class LogoutClickListener implements View.OnClickListener {

	private MeListAdapter adapter;

	LogoutClickListener(MeListAdapter adapter) {

		this.adapter = adapter;

	}

	@Override
	public final void onClick(View view) {

		AppUtils.logout(this.adapter.fragment.activity);

		Intent intent = new Intent(this.adapter.fragment.activity, IntroActivity.class);

		// The current activity is finished before the intro activity starts; the intent was
		// already built from the same activity reference.
		this.adapter.fragment.getActivity().finish();
		this.adapter.fragment.startActivity(intent);
		
	}
	
}
