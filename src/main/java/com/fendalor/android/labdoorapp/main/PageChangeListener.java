/*
 * Forwards each page change from the image pager to ReportFragment so that its radio-button
 * indicator follows the image the user swiped to.
 */
package com.fendalor.android.labdoorapp.main;

final class PageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {

    private ReportFragment fragment;

    PageChangeListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int position) {
        ReportFragment.showPage(fragment, position);
    }
}
