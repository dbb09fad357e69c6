/*
 * Holds one search row's views plus the parity last used for its arrow image, so
 * SearchResultsAdapter can skip redundant image changes.
 */
package com.fendalor.android.labdoorapp.main;

import android.widget.ImageView;
import android.widget.TextView;

import com.fendalor.android.labdoorapp.utils.RecyclingImageView;

final class SearchItemViewHolder {
    public ImageView arrowView;
    public TextView nameView;
    public int rowParity;
    public RecyclingImageView thumbnail;

    SearchItemViewHolder() {
    }
}
