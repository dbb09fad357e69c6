/*
 * Stores the user's current vote off the main thread: it sends the vote through AppUtils with the
 * user's email and the product id, then saves it with DatabaseLoader. Nothing is reported back to
 * the screen.
 */
package com.fendalor.android.labdoorapp.main;

import android.os.AsyncTask;
import android.support.v4.content.AppUtils;

import com.fendalor.android.labdoorapp.sync.DatabaseLoader;

final class SaveLikeTask extends AsyncTask<Void, Void, Void> {

    private ReportFragment owner;

    SaveLikeTask(ReportFragment fragment) {
        owner = fragment;
    }

    @Override
    protected final Void doInBackground(Void... params) {
        // Both steps read owner.userVote when the task runs, not when it was created.
        AppUtils.sendLikeDislike(owner.user
                .getEmail(), owner.product.getIdObject(),
                owner.userVote.getIsLike());

        DatabaseLoader.saveProductLike(owner.userVote);

        return null;
    }

}
