/*
 * Handles a tap on the list footer's write-review button by replacing the current screen with
 * ReviewWriteFragment for the fragment's product and category.
 */
package com.fendalor.android.labdoorapp.main;

import android.support.v4.content.AppUtils;
import android.view.View;

final class WriteReviewClickListener implements View.OnClickListener {

    private ReviewsFragment owner;

    WriteReviewClickListener(ReviewsFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.changeToFragment(owner.activity, ReviewWriteFragment.newInstance(owner.product, owner.category), "ReviewsFragment");
    }
}
