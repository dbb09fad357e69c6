/*
 * Caches a list row's views, its current product and the parity last used for its arrow image, so
 * adapters can reuse rows.
 */
package com.fendalor.android.labdoorapp.main;

import android.widget.ImageView;
import android.widget.TextView;

import com.fendalor.android.labdoorapp.utils.RecyclingImageView;
import com.fendalor.android.ladboorapp.sqlite.daos.Product;

final class ProductViewHolder {
    public RecyclingImageView image;
    public TextView nameText;
    public ImageView arrowImage;
    public int parity;
    public Product product;
}
