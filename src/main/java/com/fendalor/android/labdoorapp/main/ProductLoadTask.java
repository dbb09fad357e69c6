/*
 * Reloads the reviews screen's product from the database on a background thread, then, on the main
 * thread, refreshes the header and the review list from the loaded product.
 */
package com.fendalor.android.labdoorapp.main;

import android.os.AsyncTask;

import com.fendalor.android.labdoorapp.sync.DatabaseLoader;
import com.fendalor.android.ladboorapp.sqlite.daos.Product;

final class ProductLoadTask extends AsyncTask<Object, Void, Object> {
    private ReviewsFragment fragment;

    ProductLoadTask(ReviewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // Only the current product's id is read here; the fragment's fields are changed later, in
        // onPostExecute on the main thread.
        return DatabaseLoader.findProductById(this.fragment.product.getIdObject());
    }

    @Override
    protected final void onPostExecute(Object res) {
        Product p = (Product) res;
        // A null result leaves the old product, header and reviews on screen.
        if (p != null) {
            this.fragment.product = p;
            if (this.fragment.headerLayout != null) {
                this.fragment.populateHeader(this.fragment.headerLayout);
            }
            // The shared static list is cleared and refilled in place rather than replaced.
            ReviewsFragment.reviews.clear();
            ReviewsFragment.reviews.addAll(this.fragment.loadReviews());
            this.fragment.setupAdapter();
        }
    }
}
