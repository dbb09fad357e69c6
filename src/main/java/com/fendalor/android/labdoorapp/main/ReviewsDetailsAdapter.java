/*
 * Builds the rows of ReviewsDetailsFragment's list. Each row shows a review's title, a details
 * line (date, separator, posted-by text and author), the comment and a divider. Row views are
 * recycled through a ReviewViewHolder kept in each view's tag.
 */
package com.fendalor.android.labdoorapp.main;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.ladboorapp.sqlite.daos.Review;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class ReviewsDetailsAdapter extends ArrayAdapter<Review> {

    private ReviewsDetailsFragment owner;

    public ReviewsDetailsAdapter(ReviewsDetailsFragment fragment, List<Review> reviews) {
        super(fragment.getActivity(), 0, reviews);
        this.owner = fragment;
    }

    @Override
    public final View getView(int position, View view, ViewGroup parent) {
        ReviewViewHolder holder;
        // Only a newly inflated row looks up its child views; a recycled row reuses the holder in
        // its tag, so every view below must be set again on each call.
        if (view == null) {
            view = owner.activity.getLayoutInflater().inflate(R.layout.reviews_details_list_item, parent, false);
            holder = new ReviewViewHolder(owner);
            holder.titleView = (TextView) view.findViewById(R.id.reviews_details_list_item_title);
            holder.detailsView = (TextView) view.findViewById(R.id.reviews_details_list_item_details);
            holder.commentView = (TextView) view.findViewById(R.id.reviews_details_list_item_review_comment);
            holder.dividerView = view.findViewById(R.id.reviews_details_list_item_divider_view);
            view.setTag(holder);
        } else {
            holder = (ReviewViewHolder) view.getTag();
        }

        Review item = getItem(position);

        String title = item.getTitle();
        holder.titleView.setText(title);

        // The pattern "MMM d, yyyy" with Locale.US gives an English month abbreviation, an
        // unpadded day and a four-digit year, whatever the device locale.
        SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy", Locale.US);
        SpannableString date = new SpannableString(format.format(new Date(item.getDate())));
        SpannableString pipe = new SpannableString(owner.resources.getString(R.string.reviews_list_item_pipe));
        SpannableString postedBy = new SpannableString(owner.resources.getString(R.string.reviews_list_item_posted_by));
        SpannableString userName;
        // A named author is colored with intro_background; an anonymous review shows a fixed
        // string without color.
        if (!item.getIsAnonymous()) {
            userName = new SpannableString(item.getUserName());
            userName.setSpan(new ForegroundColorSpan(owner.resources.getColor(R.color.intro_background)), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            userName = new SpannableString(owner.resources.getString(R.string.reviews_list_item_anonymous));
        }
        holder.detailsView.setText(date);
        holder.detailsView.append(pipe);
        holder.detailsView.append(postedBy);
        holder.detailsView.append(userName);
        String description = item.getDescription();
        // A null description clears the comment view, so a recycled row does not keep the previous
        // review's text.
        if (description != null || "".equalsIgnoreCase(description)) {
            holder.commentView.setText(description);
        } else {
            holder.commentView.setText(null);
        }

        // The last row has no divider
        if (position == ReviewsDetailsFragment.reviews.size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            // Other rows set the divider visible again, because a recycled view may have been the
            // last row before. With three reviews, positions 0 and 1 show it and position 2 hides
            // it.
            holder.dividerView.setVisibility(View.VISIBLE);
        }

        return view;
    }

}
