/*
 * Caches the three views of one category row so that CategoryListAdapter can reuse a recycled row
 * without looking them up again. The fragment argument is accepted but not stored.
 */
package com.fendalor.android.labdoorapp.main;

import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Holds the views of each of the category rows.
 */
final class CategoryRowHolder {

    public CheckBox checkBox;
    public FrameLayout frameLayout;
    public TextView textView;

    private CategoryRowHolder(RankingCategoriesFragment fragment) {}

    CategoryRowHolder(RankingCategoriesFragment fragment, byte b) {
        this(fragment);
    }
}
