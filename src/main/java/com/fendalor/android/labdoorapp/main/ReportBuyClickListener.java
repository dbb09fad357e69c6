/*
 * On click, opens GradeDetailsFragment for the report's product via AppUtils.changeToFragment on
 * the report's activity, tagged "ReportFragment". Both fields are read at click time, so they must
 * be set by then.
 */
package com.fendalor.android.labdoorapp.main;

import android.view.View;

import android.support.v4.content.AppUtils;

final class ReportBuyClickListener implements View.OnClickListener {

    private ReportFragment reportFragment;

    ReportBuyClickListener(final ReportFragment reportFragment) {
        this.reportFragment = reportFragment;
    }

    @Override
    public final void onClick(final View v) {
        // show details of the grade
        AppUtils.changeToFragment(this.reportFragment.activity,
                GradeDetailsFragment.newInstance(
                        this.reportFragment.product), "ReportFragment");
    }
}
