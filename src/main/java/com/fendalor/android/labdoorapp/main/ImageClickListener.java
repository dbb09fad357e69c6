/*
 * On click, opens BigImageFragment for the gallery's medium image URL and product slug, replacing
 * the content of fragmentContainer and adding the change to the back stack so Back returns to the
 * gallery.
 */
package com.fendalor.android.labdoorapp.main;

import android.support.v4.app.Fragment;
import android.view.View;

import com.fendalor.android.labdoorapp.R;

/**
 * Used for dealing with {@link android.view.View.OnClickListener} in
 * {@link com.fendalor.android.labdoorapp.main.ImageGalleryFragment}.
 */
final class ImageClickListener implements View.OnClickListener {

	private ImageGalleryFragment gallery;

	ImageClickListener(ImageGalleryFragment gallery) {
		this.gallery = gallery;
	}

	@Override
	public void onClick(View view) {
		// Reads the gallery's package-private fields, which its onCreate fills from the arguments.
		Fragment fragment = BigImageFragment.newInstance(gallery.imageUrlMedium, gallery.productNameSlug);
		android.support.v4.app.FragmentTransaction ft = gallery.getActivity().getSupportFragmentManager().beginTransaction();
		// Must precede commit, because a transaction cannot change after it is committed.
		ft.addToBackStack("ImageGalleryFragment");

		ft.replace(R.id.fragmentContainer, fragment).commit();
	}
}
