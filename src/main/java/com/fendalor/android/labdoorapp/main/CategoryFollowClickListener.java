/*
 * Reacts to a tap on a category row's check box by updating the follow state in three places: the
 * fragment's followedCategories list, the local database and the user's in-memory follow list.
 * Following is handed to the fragment's static helper, while unfollowing is done inline. Both
 * directions then queue the change on the background thread and refresh the "follow all" box.
 */
package com.fendalor.android.labdoorapp.main;

import android.support.v4.content.AppUtils;
import android.view.View;
import android.widget.CheckBox;

import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.sync.DatabaseLoader;
import com.fendalor.android.ladboorapp.sqlite.daos.Category;
import com.fendalor.android.ladboorapp.sqlite.daos.UserCategoryFollow;

/**
 * Handles the category follows (by clicking the boxes before each category
 * in the list).
 */
final class CategoryFollowClickListener implements View.OnClickListener {

    private RankingCategoriesFragment fragment;
    private Category category;

    public CategoryFollowClickListener(RankingCategoriesFragment fragment, Category category) {
        this.fragment = fragment;
        this.category = category;
    }

    @Override
    public final void onClick(View view) {

        // A check box toggles itself before its click listener runs, so true here means the user
        // has just checked it.
        boolean follow = ((CheckBox) view).isChecked();

        if (follow) {
            RankingCategoriesFragment.followCategory(fragment, category);
        } else {
            // unchecked, remove the follow
            AppUtils.removeCategory(category, fragment.followedCategories);
            DatabaseLoader.removeCategoryFollow(fragment.user.getIdObject(), category.getIdObject());
            // Only the first matching follow is removed. The break right after the removal is
            // required, because continuing a for-each over a list that was just changed would
            // throw ConcurrentModificationException.
            for (UserCategoryFollow following : fragment.user.getListCategoryFollowing()) {
                if (following.getIdCategory() == category.getIdObject()) {
                    fragment.user.getListCategoryFollowing().remove(following);
                    break;
                }
            }
        }

        // Runs for follow and unfollow alike, after the local state has been changed, and passes
        // the new direction as the last argument.
        FendaLorApp.backgroundThread.followCategory(fragment.user.getEmail(), category.getIdObject(), follow);
        RankingCategoriesFragment.updateFollowAllCheckBox(fragment);
    }
}
