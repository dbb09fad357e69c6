package com.fendalor.android.labdoorapp.main;

import android.support.v4.content.AppUtils;
import android.view.View;

/**
 * Opens the leaderboard of the product's category with this product, from the second ranking circle.
 */
final class ReportValueClickListener implements View.OnClickListener {

    private ReportFragment fragment;

    ReportValueClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Same as ReportQualityClickListener except for the last argument, 1 here.
        AppUtils.changeToFragment(fragment.activity,
                LeaderboardsFragment.newInstanceWithProduct(fragment.category.getIdObject(),
                        fragment.product.getIdObject(), 1),
                "ReportFragment");
    }
}
