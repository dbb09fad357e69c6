package com.fendalor.android.labdoorapp.main;

import android.view.View;

final class RankingClickListener implements View.OnClickListener {

    private ReportFragment fragment;

    RankingClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        android.support.v4.a.a_2.a(fragment.activity,
                ReviewsFragment.newInstance(fragment.product),
                "ReportFragment");
    }
}
