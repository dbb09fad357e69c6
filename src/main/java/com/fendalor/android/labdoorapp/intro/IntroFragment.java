/*
 * Supplies the plain intro screen that IntroActivity shows while CheckStatusTask decides whether
 * to move on to login, the main screen or the update message.
 */
package com.fendalor.android.labdoorapp.intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendalor.android.labdoorapp.R;

public final class IntroFragment extends Fragment {

	//Inflates and returns the intro screen layout.
	@Override
	public final View onCreateView(final LayoutInflater inflater,
			final ViewGroup parent, final Bundle savedInstanceState) {
		final View v = inflater.inflate(R.layout.fragment_intro, parent, false);
		return v;
	}

}
