/*
 * On click, opens LeaderboardsFragment for the report's category and passes along the report's
 * product id, via AppUtils.changeToFragment tagged "ReportFragment". Category and product are read
 * at click time, so both must be set by then.
 */
package com.fendalor.android.labdoorapp.main;

import android.view.View;

import android.support.v4.content.AppUtils;

final class ReportCompareClickListener implements View.OnClickListener {

    private ReportFragment reportFragment;

    ReportCompareClickListener(final ReportFragment reportFragment) {
        this.reportFragment = reportFragment;
    }

    @Override
    public final void onClick(final View v) {
        // compare the product with other brands
        AppUtils.changeToFragment(this.reportFragment.activity, LeaderboardsFragment
                .newInstanceWithProduct(this.reportFragment.category.getIdObject(),
                        this.reportFragment.product.getIdObject(), 0), "ReportFragment");
    }
}
