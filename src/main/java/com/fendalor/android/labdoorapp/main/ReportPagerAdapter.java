/*
 * Feeds the report's image pager one ImageGalleryFragment per small image URL, each paired with
 * the medium URL at the same index and the product slug.
 */
package com.fendalor.android.labdoorapp.main;

import android.support.v4.app.Fragment;

final class ReportPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private ReportFragment reportFragment;

    public ReportPagerAdapter(final ReportFragment reportFragment,
                              final android.support.v4.app.FragmentManager fragmentManager) {
        super(fragmentManager);
        this.reportFragment = reportFragment;
    }

    @Override
    public final Fragment getItem(final int i) {

        Fragment result;

        // mediumImageUrls must be at least as long as smallImageUrls, since the same index reads
        // both lists.
        if (!this.reportFragment.smallImageUrls.isEmpty()) {
            result = ImageGalleryFragment.newInstance(
                    this.reportFragment.smallImageUrls.get(i),
                    this.reportFragment.mediumImageUrls.get(i),
                    this.reportFragment.product.getNameSlug());
        } else {
            result = new ImageGalleryFragment();
        }

        return result;
    }

    @Override
    public final int getCount() {

        int result;

        // With no images the pager still gets one page, an ImageGalleryFragment without arguments;
        // 0 URLs give 1 page and 3 URLs give 3.
        if (this.reportFragment.smallImageUrls.size() == 0) {
            result = 1;
        } else {
            result = this.reportFragment.smallImageUrls.size();
        }

        return result;
    }
}
