/*
 * Reloads ReviewsDetailsFragment's reviews from the database off the main thread, using the user
 * and product ids of the fragment's current first review. Back on the main thread it replaces the
 * shared list and the first review, then redraws the header and the list.
 */
package com.fendalor.android.labdoorapp.main;

import android.os.AsyncTask;

import com.fendalor.android.labdoorapp.sync.DatabaseLoader;
import com.fendalor.android.ladboorapp.sqlite.daos.Review;

import java.util.List;

final class LoadReviewsDetailsTask extends AsyncTask<Void, Void, List<Review>> {

    private ReviewsDetailsFragment owner;

    LoadReviewsDetailsTask(ReviewsDetailsFragment fragment) {
        owner = fragment;
    }

    @Override
    protected final List<Review> doInBackground(Void... params) {
        List<Review> reviewList = DatabaseLoader.loadReviews(owner.firstReview.getIdUser(), owner.firstReview.getIdProduct());
        return reviewList;
    }

    @Override
    protected final void onPostExecute(List<Review> reviews) {
        // An empty result leaves the current reviews, header and list unchanged.
        if (!reviews.isEmpty()) {
            ReviewsDetailsFragment.reviews = reviews;
            owner.firstReview = ReviewsDetailsFragment.reviews.get(0);
            owner.populateHeader(owner.headerLayout);
            owner.setupAdapter();
        }
    }

}
