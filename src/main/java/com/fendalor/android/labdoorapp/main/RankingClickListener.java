package com.fendalor.android.labdoorapp.main;

import android.support.v4.content.AppUtils;
import android.view.View;

final class RankingClickListener implements View.OnClickListener {

    private ReportFragment fragment;

    RankingClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.changeToFragment(fragment.activity,
                ReviewsFragment.newInstance(fragment.product),
                "ReportFragment");
    }
}
