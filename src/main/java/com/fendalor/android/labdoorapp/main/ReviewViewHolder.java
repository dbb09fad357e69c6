/*
 * Holds the row views that ReviewsDetailsAdapter looks up once per inflated row and stores in the
 * row's tag.
 */
package com.fendalor.android.labdoorapp.main;

import android.view.View;
import android.widget.TextView;

final class ReviewViewHolder {

    TextView commentView;

    TextView detailsView;

    View dividerView;

    TextView titleView;

    ReviewViewHolder(ReviewsDetailsFragment fragment) {
    }

}
