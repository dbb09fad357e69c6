package com.fendalor.android.labdoorapp.main;

import android.support.v4.content.AppUtils;
import android.view.View;

/**
 * On click of the circle indicating the total grade of the product, opens the grade details
 * of the product.
 */
final class ReportGradeClickListener implements View.OnClickListener {

    private ReportFragment fragment;

    ReportGradeClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Tagged ReportFragment like the other report listeners, so Back returns to the report.
        AppUtils.changeToFragment(fragment.activity, GradeDetailsFragment.newInstance(fragment.product), "ReportFragment");
    }
}
