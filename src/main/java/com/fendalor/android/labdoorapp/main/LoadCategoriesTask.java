/*
 * Loads the published categories off the main thread, with the fragment's listType choosing the
 * set (0 passes true). On the main thread it installs them in the fragment. It then reloads the
 * current user and lets the fragment's static helpers recompute the followed categories and the
 * "follow all" box before the list is redrawn.
 */
package com.fendalor.android.labdoorapp.main;

import android.os.AsyncTask;
import android.support.v4.content.AppUtils;
import android.view.View;

import com.fendalor.android.labdoorapp.sync.DatabaseLoader;
import com.fendalor.android.ladboorapp.sqlite.daos.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Background task to load all the categories from the database.
 */
final class LoadCategoriesTask extends AsyncTask<Void, Void, List<Category>> {

    private RankingCategoriesFragment fragment;

    private LoadCategoriesTask(RankingCategoriesFragment f) {
        fragment = f;
    }

    LoadCategoriesTask(RankingCategoriesFragment f, byte b) {
        this(f);
    }

    @Override
    protected final List<Category> doInBackground(Void... params) {
        return DatabaseLoader.loadPublishedCategories(fragment.listType == 0);
    }

    @Override
    protected final void onPostExecute(List<Category> categories) {

        // hide progress widget and clean up
        RankingCategoriesFragment.setLoading(fragment, false);
        fragment.progressBar.setVisibility(View.GONE);
        // The fragment gets its own new list, and the list returned from the background step is
        // emptied after the copy.
        fragment.categories = new ArrayList<>();
        fragment.categories.addAll(categories);
        categories.clear();

        // refresh and update values
        fragment.user = AppUtils.getCurrentUser(fragment.activity);
        RankingCategoriesFragment.loadFollowedCategories(fragment);
        RankingCategoriesFragment.updateFollowAllCheckBox(fragment);
        fragment.refreshCategories();

        // scroll back to where we were
        if (fragment.selectedPosition > 1) {
            // Example: a tap on row 5 stored selectedPosition 5, so the list reopens with row 3 at
            // the top and two rows above the tapped one. Positions 0 and 1 skip the scroll, which
            // also avoids a negative index.
            fragment.getListView().setSelection(fragment.selectedPosition - 2);
        }
    }
}
