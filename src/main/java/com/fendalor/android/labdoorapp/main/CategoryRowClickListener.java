/*
 * Handles a tap on a category row. It records the row's position in the fragment, then opens the
 * leaderboard for a published category or the follow page for any other. Both screens receive the
 * category id and use the same back-stack tag.
 */
package com.fendalor.android.labdoorapp.main;

import android.support.v4.content.AppUtils;
import android.view.View;

import com.fendalor.android.ladboorapp.sqlite.daos.Category;

/**
 * Handles the click for each row: opens the leaderboard of a published category, otherwise its
 * follow page.
 */
final class CategoryRowClickListener implements View.OnClickListener {

    private RankingCategoriesFragment fragment;
    private Category category;
    private int position;

    public CategoryRowClickListener(RankingCategoriesFragment rankingCategoriesFragment, Category category, int position) {
        this.fragment = rankingCategoriesFragment;
        this.category = category;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Saved before navigating so that LoadCategoriesTask can scroll back near this row when
        // the list is reloaded.
        fragment.selectedPosition = position;

        if (category.getIsPublished()) {
            AppUtils.changeToFragment(fragment.activity, LeaderboardsFragment.newInstance(category.getIdObject()),
                    "RankingCategoriesInnerFragment");
        } else {
            AppUtils.changeToFragment(fragment.activity, CategoryFollowFragment.newInstance(category.getIdObject()),
                    "RankingCategoriesInnerFragment");
        }
    }
}
