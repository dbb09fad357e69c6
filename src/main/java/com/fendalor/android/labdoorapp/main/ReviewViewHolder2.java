package com.fendalor.android.labdoorapp.main;

import android.widget.LinearLayout;
import android.widget.TextView;

final class ReviewViewHolder2 {
    LinearLayout ratingLayout;
    TextView titleView;
    TextView detailsView;
    TextView commentView;

    ReviewViewHolder2(ReviewsFragment fragment) {
    }
}
