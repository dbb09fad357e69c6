/*
 * Handles a tap on the share button by offering a link to the rankings page through the Facebook
 * SDK. If the native share dialog can be presented, it is used; otherwise a web feed dialog is
 * built from a parameter bundle, and its result goes to FeedDialogCompleteListener.
 */
package com.fendalor.android.labdoorapp.main;

import android.os.Bundle;
import android.view.View;

import com.facebook.Session;
import com.facebook.widget.FacebookDialog;
import com.facebook.widget.WebDialog;

/**
 * Click listener for the Facebook button
 *
 */
final class FacebookShareClickListener implements View.OnClickListener {
	
	private CategoryFollowFragment fragment;
	
	FacebookShareClickListener(final CategoryFollowFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(final View v) {
		// Act based on the dialog being showable or not
		if ( FacebookDialog.canPresentShareDialog(
				this.fragment.activity,
				FacebookDialog.ShareDialogFeature.SHARE_DIALOG) ) {
			FacebookDialog shareDialog = new FacebookDialog
					.ShareDialogBuilder(this.fragment.activity)
					.setLink("https://testing-site.example/rankings")
					.setFragment(this.fragment.fragment)
					.build();
			// The pending call is tracked by the fragment's UiLifecycleHelper, whose result
			// arrives through the fragment's onActivityResult and is passed on to
			// ShareDialogCallback.
			this.fragment.lifecycleHelper.trackPendingDialogCall(
					shareDialog
						.present());
		} else {
			Bundle params = new Bundle();
    	    params.putString("name", "TestRankApp for Android");
    	    params.putString("caption", "We test. You decide.");
    	    params.putString("description", "");
    	    params.putString("link", 
    	    				"https://testing-site.example/rankings");
    	    params.putString("picture", "");
			// The feed dialog is opened with whichever Facebook session is active at tap time.
			WebDialog feedDialog = 
					(new WebDialog.FeedDialogBuilder(
							this.fragment.getActivity(),
							Session.getActiveSession(), params))
							.setOnCompleteListener(
									new FeedDialogCompleteListener(
											this.fragment))
							.build();
			feedDialog.show();
			
		}
	}
}
