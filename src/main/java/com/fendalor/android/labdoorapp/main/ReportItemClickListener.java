/*
 * On click, opens ReviewsFragment for the report's product via AppUtils.changeToFragment on the
 * report's activity, tagged "ReportFragment"; the product is read at click time.
 */
package com.fendalor.android.labdoorapp.main;

import android.view.View;

import android.support.v4.content.AppUtils;

final class ReportItemClickListener implements View.OnClickListener {
    private ReportFragment reportFragment;

    ReportItemClickListener(final ReportFragment reportFragment) {
        this.reportFragment = reportFragment;
    }

    @Override
    public final void onClick(final View v) {
        // go to reviews
        AppUtils.changeToFragment(this.reportFragment.activity, ReviewsFragment.newInstance(
                this.reportFragment.product), "ReportFragment");
    }
}
