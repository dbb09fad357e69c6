/*
 * When the first option row is tapped, opens the product summary for the fragment's current
 * product under the "ReportFragment" tag.
 */
package com.fendalor.android.labdoorapp.main;

import android.support.v4.content.AppUtils;
import android.view.View;

final class ReportSummaryClickListener implements View.OnClickListener {

    private ReportFragment fragment;

    ReportSummaryClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.changeToFragment(fragment.activity, ProductSummaryFragment.newInstance(fragment.product), "ReportFragment");
    }
}
