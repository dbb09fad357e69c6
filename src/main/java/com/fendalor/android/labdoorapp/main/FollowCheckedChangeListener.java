package com.fendalor.android.labdoorapp.main;

import android.support.v4.content.AppUtils;
import android.widget.CompoundButton;

import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.sync.DatabaseLoader;
import com.fendalor.android.ladboorapp.sqlite.daos.UserCategoryFollow;

/**
 * Class to listen to the check box change in state when the user is ready
 * to follow (or un-follow) the category
 *
 */
final class FollowCheckedChangeListener 
	implements CompoundButton.OnCheckedChangeListener {
	
	private CategoryFollowFragment fragment;
	
	FollowCheckedChangeListener(final CategoryFollowFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onCheckedChanged(final CompoundButton buttonView, 
			final boolean isChecked) {
		// Should we follow or not follow the category?
		// If we have been asked to unfollow it, we will do it
		if ( !isChecked ) {
			// Unfollowing keeps three copies in step: the fragment's category list, the user's
			// follow list and the database.
			AppUtils.removeCategory(
					this.fragment.category,
					this.fragment.followingCategories);
			// The category was unselected. Remove it from
			// the local objects and from the database
			for (UserCategoryFollow categoryFollow: 
							this.fragment.user.getListCategoryFollowing()) {
				if ( categoryFollow
						.getIdCategory() == this.fragment.category.getIdObject() ) {
					// The loop must stop right after this removal. Stepping the iterator after
					// changing the list can throw ConcurrentModificationException.
					this.fragment.user.getListCategoryFollowing().remove(
							categoryFollow);
					break;
				}
			}
			DatabaseLoader.removeCategoryFollow(
					this.fragment.user.getIdObject(),
					this.fragment.category.getIdObject());
			// The shown text must be a String of plain digits. For example, 12 becomes 11 here and
			// 13 on a follow.
			this.fragment.countView.setText(
						String.valueOf(Long.valueOf(
								(String) this.fragment.countView.getText()) - 1));
		} else {
			// Only the user and category ids are given; the follow's own id is left null.
			UserCategoryFollow categoryFollow = new UserCategoryFollow(
					null,
					this.fragment.user.getIdObject(),
					this.fragment.category.getIdObject()
					);
			this.fragment.user.getListCategoryFollowing().add(
					categoryFollow);
			this.fragment.followingCategories.add(
					this.fragment.category);
			DatabaseLoader.addCategoryFollow(categoryFollow);
			this.fragment.countView.setText(
					String.valueOf(Long.valueOf(
							(String) this.fragment.countView.getText()) + 1));
		}
		// This runs after the lists change, so following matches the box for the next menu click.
		this.fragment.updateFollowState(isChecked);
		// The server is told after the local lists and database are already updated.
		FendaLorApp.backgroundThread.followCategory(
				this.fragment.user.getEmail(),
				this.fragment.category.getIdObject(),
				isChecked);
		// Update the local object and reload the user
		AppUtils.clearCache(
				this.fragment.activity);
		this.fragment.user =
				AppUtils.getCurrentUser(this.fragment.activity);
	}
}
