/*
 * Loads the reviews matching a user and a product into a caller-owned list, running inside
 * DatabaseLoader.loadReviews's transaction.
 */
package com.fendalor.android.labdoorapp.sync;

import com.fendalor.android.ladboorapp.sqlite.daos.Review;

import java.util.List;

    final class ReviewListTask implements Runnable {
        private final long userId;
        private final long productId;
        private final List results;

        ReviewListTask(long userId, long productId, List list) {
            this.userId = userId;
            this.productId = productId;
            this.results = list;
        }

        @Override
        public final void run() {
            // Parameter order matters: reviewQuery takes the user id first and the product id
            // second.
            de.greenrobot.dao.query.Query<Review> query = DatabaseLoader.reviewQuery.forCurrentThread();
            query.setParameter(0, Long.valueOf(this.userId));
            query.setParameter(1, Long.valueOf(this.productId));
            this.results.addAll(query.list());
        }
    }
