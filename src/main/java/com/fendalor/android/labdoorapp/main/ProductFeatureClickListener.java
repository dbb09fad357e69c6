package com.fendalor.android.labdoorapp.main;

import android.view.View;

final class ProductFeatureClickListener implements View.OnClickListener {

    private ReportFragment fragment;

    ProductFeatureClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        android.support.v4.a.a_2.a(fragment.activity, ProductSummaryFragment.newInstance(fragment.product), "ReportFragment");
    }
}
