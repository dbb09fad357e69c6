/*
 * Opens a TwitterShareFragment for the category shown in CategoryFollowFragment. The Category
 * object itself is passed as a serializable argument, under the same key the follow fragment uses
 * for its id.
 */
package com.fendalor.android.labdoorapp.main;

import android.os.Bundle;
import android.support.v4.content.AppUtils;
import android.view.View;

import com.fendalor.android.ladboorapp.sqlite.daos.Category;

/**
 * Class to share information about the category being followed on 
 * Twitter.
 *
 */
final class TwitterShareClickListener implements View.OnClickListener {
	
	private CategoryFollowFragment fragment;
	
	TwitterShareClickListener(final CategoryFollowFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(final View v) {
		android.support.v7.app.ActionBarActivity activity = this.fragment.activity;
		// Read at tap time; it is null after the fragment's onStop until onStart or onCreateView
		// loads it again.
		Category category = this.fragment.category;
		Bundle args = new Bundle();
		args.putSerializable("com.fendalor.android.labdoorapp.Category",
				category);
		TwitterShareFragment twitterFragment = new TwitterShareFragment();
		twitterFragment.setArguments(args);
		AppUtils.changeToFragment(activity, twitterFragment,
				"CategoryFollowFragment");
	}
}
