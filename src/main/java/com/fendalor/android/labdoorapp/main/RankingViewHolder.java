/*
 * Groups the photo, title, subtitle and icon views of one ranking row in public fields that
 * callers fill and read directly.
 */
package com.fendalor.android.labdoorapp.main;

import android.widget.ImageView;
import android.widget.TextView;

import com.fendalor.android.labdoorapp.utils.RecyclingImageView;

final class RankingViewHolder
{
    public RecyclingImageView photo;
    public TextView title;
    public TextView subtitle;
    public ImageView icon;
}
