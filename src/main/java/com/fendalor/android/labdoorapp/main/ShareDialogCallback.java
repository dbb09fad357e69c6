/*
 * Receives the outcome of the native Facebook share dialog, with a new instance passed from
 * CategoryFollowFragment.onActivityResult. Errors are logged under the fragment's tag, and a
 * successful completion produces no output.
 */
package com.fendalor.android.labdoorapp.main;

import android.os.Bundle;
import android.util.Log;

import com.facebook.widget.FacebookDialog;

/**
 * Class implementing the callback for the Facebook share dialog
 *
 */
final class ShareDialogCallback implements FacebookDialog.Callback {
	
	ShareDialogCallback(final CategoryFollowFragment fragment) {}
	
	@Override
	public void onError(
			final FacebookDialog.PendingCall pendingCall,
			final Exception error,
			final Bundle data) {
        Log.e(
        		"CategoryFollowFragment",
        		String.format("Error: %s", error.toString()));
	}
	
	@Override
	public void onComplete(
			final FacebookDialog.PendingCall pendingCall,
			final Bundle data) {
	}
}
