/*
 * Listens for the database-updated broadcast while ReviewsDetailsFragment is resumed. It starts a
 * LoadReviewsDetailsTask, which reloads that fragment's reviews and redraws its header and list.
 */
package com.fendalor.android.labdoorapp.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ReviewsDetailsReceiver extends BroadcastReceiver {

    private ReviewsDetailsFragment owner;

    ReviewsDetailsReceiver(ReviewsDetailsFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction() == "com.fendalor.android.labdoorapp.BroadcastActionDataBaseUpdated") {
            // Reload reviews
            new LoadReviewsDetailsTask(owner).execute();
        }
    }
}
