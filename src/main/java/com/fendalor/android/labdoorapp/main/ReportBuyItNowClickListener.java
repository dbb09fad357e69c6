/*
 * On click, opens BuyItNowFragment with the id of the report's current product via
 * AppUtils.changeToFragment, tagged "ReportFragment"; BuyItNowFragment then loads the product by
 * that id.
 */
package com.fendalor.android.labdoorapp.main;

import android.view.View;

import android.support.v4.content.AppUtils;

final class ReportBuyItNowClickListener implements View.OnClickListener {

    private ReportFragment reportFragment;

    ReportBuyItNowClickListener(final ReportFragment reportFragment) {
        this.reportFragment = reportFragment;
    }

    @Override
    public final void onClick(final View v) {

        // open fragment for buying now
        AppUtils.changeToFragment(this.reportFragment.activity,
                BuyItNowFragment.newInstance(
                        this.reportFragment.product.getIdObject()), "ReportFragment");
    }
}
