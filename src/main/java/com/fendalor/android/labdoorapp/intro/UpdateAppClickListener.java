package com.fendalor.android.labdoorapp.intro;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class UpdateAppClickListener implements View.OnClickListener {

	private UpdateAppFragment fragment;

	UpdateAppClickListener(final UpdateAppFragment fragment) {
		this.fragment = fragment;
	}

	//Opens the app's page in the store so the user can update it.
	@Override
	public final void onClick(final View v) {
		final Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id="
						+ fragment.getActivity().getPackageName()));
		fragment.startActivity(intent);
	}
}
