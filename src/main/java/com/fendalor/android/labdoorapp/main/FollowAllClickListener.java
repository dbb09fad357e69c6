package com.fendalor.android.labdoorapp.main;

import android.support.v4.content.AppUtils;
import android.view.View;

import com.fendalor.android.labdoorapp.FendaLorApp;
import com.fendalor.android.labdoorapp.sync.DatabaseLoader;
import com.fendalor.android.ladboorapp.sqlite.daos.Category;
import com.fendalor.android.ladboorapp.sqlite.daos.User;
import com.fendalor.android.ladboorapp.sqlite.daos.UserCategoryFollow;

import java.util.ArrayList;
import java.util.List;

/**
 * Handler for when the user clicks the "follow all" text. Follows every category that isn't
 * followed yet, stores the new UserCategoryFollow objects in the database and sends them on.
 */
final class FollowAllClickListener implements View.OnClickListener {

    private RankingCategoriesFragment fragment;

    private FollowAllClickListener(RankingCategoriesFragment f) {
        fragment = f;
    }

    FollowAllClickListener(RankingCategoriesFragment f, byte b) {
        this(f);
    }

    @Override
    public final void onClick(View v) {

        fragment.markAllFollowed();

        // send update to database, as well as the backend
        User user = fragment.user;
        List<Category> categories = fragment.categories;
        List<Category> followed = fragment.followedCategories;

        List<UserCategoryFollow> updates = new ArrayList<>();
        for (Category c : categories) {
            // Only categories not yet followed get a new follow, so a second click adds nothing.
            if (!AppUtils.containsCategory(c, followed)) {
                UserCategoryFollow newFollow = new UserCategoryFollow(null, user.getIdObject(), c.getIdObject());
                updates.add(newFollow);
                // Adding to the followed list inside the loop means a category listed twice still
                // gets only one follow.
                followed.add(c);
            }
        }

        // The new follows go to the user object, then the database in one transaction, then the
        // backend.
        user.getListCategoryFollowing().addAll(updates);

        DatabaseLoader.daoSession.getUserCategoryFollowDao().insertInTx(updates);
        // listType 0 is passed on as true, the same flag LoadCategoriesTask uses.
        FendaLorApp.backgroundThread.markAllCategoriesTested(fragment.user, fragment.listType == 0);
        fragment.refreshCategories();
    }
}
