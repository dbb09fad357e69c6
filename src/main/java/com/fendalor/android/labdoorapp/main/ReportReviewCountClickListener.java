/*
 * Opens the reviews list for the fragment's product when the third circle, the one showing the
 * review count, is tapped. It reads fragment.product at click time.
 */
package com.fendalor.android.labdoorapp.main;

import android.support.v4.content.AppUtils;
import android.view.View;

final class ReportReviewCountClickListener implements View.OnClickListener {

    private ReportFragment fragment;

    ReportReviewCountClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.changeToFragment(fragment.activity,
                ReviewsFragment.newInstance(fragment.product),
                "ReportFragment");
    }
}
