package com.fendalor.android.labdoorapp.main;

import android.view.View;

/**
 * Opens the leaderboard of the product's category with this product, from the first ranking circle.
 */
final class GradeReviewsClickListener implements View.OnClickListener {


    private ReportFragment fragment;

    GradeReviewsClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        android.support.v4.a.a_2.a(fragment.activity,
                LeaderboardsFragment.newInstanceWithProduct(fragment.category.getIdObject(),
                        fragment.product.getIdObject(), 0),
                "ReportFragment");
    }
}
