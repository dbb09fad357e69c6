/*
 * Session status callback given to CategoryFollowFragment's UiLifecycleHelper when the fragment is
 * created; it stores the fragment passed to it.
 */
package com.fendalor.android.labdoorapp.main;

import com.facebook.Session;
import com.facebook.SessionState;

final class SessionStatusCallback implements Session.StatusCallback {
	
	private CategoryFollowFragment fragment;
	
	SessionStatusCallback(final CategoryFollowFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void call(
			final Session session,
			final SessionState state,
			final Exception exception) {
		if ( state.isOpened() ) {
		} else if ( state.isClosed() ) {
		}
	}
}
