package com.fendalor.android.labdoorapp.main;

final class PageChangeListener implements android.support.v4.view.aa {

    private ReportFragment fragment;

    PageChangeListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(int position) {
        ReportFragment.showPage(fragment, position);
    }
}
