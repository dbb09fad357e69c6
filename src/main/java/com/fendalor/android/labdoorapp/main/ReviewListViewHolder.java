/*
 * Caches one review row's child views so the adapter looks them up only when the row is first
 * inflated.
 */
package com.fendalor.android.labdoorapp.main;

import android.widget.LinearLayout;
import android.widget.TextView;

final class ReviewListViewHolder {
    LinearLayout ratingLayout;
    TextView titleView;
    TextView detailsView;
    TextView commentView;

    ReviewListViewHolder(ReviewsFragment fragment) {
    }
}
