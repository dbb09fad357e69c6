package com.fendalor.android.labdoorapp.main;

import android.view.View;

/**
 * Click listener for the menu item. If a checkbox version exists, it is
 * checked, causing the "event" to be dealt with by its listener
 *
 */
final class FollowClickListener implements View.OnClickListener {
	
	private CategoryFollowFragment fragment;
	
	FollowClickListener(final CategoryFollowFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(final View v) {
		// Toggling the box fires FollowCheckedChangeListener, which does the work. Before the view
		// exists a click does nothing.
		if ( this.fragment.followCheckBox != null ) {
			if ( !this.fragment.following ) {
				this.fragment.followCheckBox.setChecked(true);
			} else {
				this.fragment.followCheckBox.setChecked(false);
			}
		}
	}
}
