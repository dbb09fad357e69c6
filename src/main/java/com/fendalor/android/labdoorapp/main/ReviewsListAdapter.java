/*
 * Turns the review list into rows that show the overall rating, the title, a details line and the
 * comment. The details line is the date, a separator, a posted-by label and the author. Rows are
 * recycled through a holder stored in each row's tag, so findViewById runs only for newly inflated
 * rows.
 */
package com.fendalor.android.labdoorapp.main;

import android.support.v4.content.AppUtils;
import android.support.v4.rating.RatingStyle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendalor.android.labdoorapp.R;
import com.fendalor.android.ladboorapp.sqlite.daos.Review;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class ReviewsListAdapter extends ArrayAdapter<Review> {
    private ReviewsFragment fragment;

    public ReviewsListAdapter(ReviewsFragment frag, List<Review> reviews) {
        super(frag.activity, 0, reviews);
        fragment = frag;
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        ReviewListViewHolder holder;
        // A row is inflated only when the list has none to recycle. Its child views are looked up
        // once and stored in the tag.
        if (convertView == null) {
            convertView = fragment.activity.getLayoutInflater().inflate(R.layout.reviews_list_item, parent, false);
            holder = new ReviewListViewHolder(fragment);
            holder.ratingLayout = (LinearLayout) convertView.findViewById(R.id.reviews_list_item_overall);
            holder.titleView = (TextView) convertView.findViewById(R.id.reviews_list_item_title);
            holder.detailsView = (TextView) convertView.findViewById(R.id.reviews_list_item_details);
            holder.commentView = (TextView) convertView.findViewById(R.id.reviews_list_item_review_comment);
            convertView.setTag(holder);
        } else {
            holder = (ReviewListViewHolder) convertView.getTag();
        }
        Review review = getItem(pos);
        AppUtils.setupRatingRow(holder.ratingLayout, null, review.getRatingOverall(), RatingStyle.primary, RatingStyle.secondary);
        String title = review.getTitle();
        holder.titleView.setText(title);
        // Month abbreviation, day and year in US English whatever the device locale. The review
        // date is taken as milliseconds.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, yyyy", Locale.US);
        SpannableString date = new SpannableString(dateFormat.format(new Date(review.getDate())));
        SpannableString pipe = new SpannableString(fragment.resources.getString(R.string.reviews_list_item_pipe));
        SpannableString postedBy = new SpannableString(fragment.resources.getString(R.string.reviews_list_item_posted_by));
        SpannableString author;
        // Named authors are drawn in a colour; anonymous reviews show a fixed label instead of the
        // user name.
        if (!review.getIsAnonymous()) {
            author = new SpannableString(review.getUserName());
            author.setSpan(new ForegroundColorSpan(fragment.resources.getColor(R.color.intro_background)), 0, author.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            author = new SpannableString(fragment.resources.getString(R.string.reviews_list_item_anonymous));
        }
        // setText replaces what a recycled row showed before, and the other pieces are appended to
        // it. Appends therefore never pile up across reuse.
        holder.detailsView.setText(date);
        holder.detailsView.append(pipe);
        holder.detailsView.append(postedBy);
        holder.detailsView.append(author);
        String description = review.getDescription();
        if ((description != null) || ("".equalsIgnoreCase(description))) {
            holder.commentView.setText(description);
        } else {
            // Clearing the comment stops a recycled row from keeping the previous review's text.
            holder.commentView.setText(null);
        }
        return convertView;
    }
}
