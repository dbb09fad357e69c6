package com.fendalor.android.labdoorapp.main;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;

/**
 * Class responsible for controlling the state of the base Facebook feed dialog.
 *
 */
final class FeedDialogCompleteListener implements WebDialog.OnCompleteListener {

	private CategoryFollowFragment fragment;
	
	FeedDialogCompleteListener(final CategoryFollowFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onComplete(final Bundle values,
			final FacebookException error) {
		// With no error, a missing post_id still means nothing was posted, so it is reported the
		// same way as a cancel.
		if ( error == null ) {
			// When the request is complete
			String postId = values.getString("post_id");
			if (postId != null) {
				// Every branch needs getActivity() to be non-null; the others take its application
				// context.
				Toast.makeText(this.fragment.getActivity(),
					"Posted story, id: " + postId,
					Toast.LENGTH_SHORT).show();
			} else {
				// User clicked the Cancel button
				Toast.makeText(
						this.fragment.getActivity().getApplicationContext(), 
						"Publish cancelled", 
						Toast.LENGTH_SHORT).show();
			}
		} else if ( error instanceof FacebookOperationCanceledException ) {
			// User clicked the "x" button
			Toast.makeText(
					this.fragment.getActivity().getApplicationContext(), 
					"Publish cancelled", 
					Toast.LENGTH_SHORT).show();
		} else {
			// Generic, ex: network error
			Toast.makeText(
					this.fragment.getActivity().getApplicationContext(), 
					"Error posting story", 
					Toast.LENGTH_SHORT).show();
		}

	}
}
