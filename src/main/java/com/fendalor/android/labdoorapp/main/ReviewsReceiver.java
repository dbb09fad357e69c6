/*
 * Relays the database-updated broadcast to ReviewsFragment by starting a ProductLoadTask for it;
 * the fragment registers it only between onResume and onPause.
 */
package com.fendalor.android.labdoorapp.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ReviewsReceiver extends BroadcastReceiver {

    private ReviewsFragment owner;

    ReviewsReceiver(ReviewsFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent.getAction() == "com.fendalor.android.labdoorapp.BroadcastActionDataBaseUpdated") {
            new ProductLoadTask(owner).execute();
        }
    }
}
