package com.fendalor.android.labdoorapp.main;

import android.os.AsyncTask;

import com.fendalor.android.labdoorapp.sync.DatabaseLoader;
import com.fendalor.android.ladboorapp.sqlite.daos.Product;

final class ProductLoadTask extends AsyncTask<Object, Void, Object> {
    private ReviewsFragment activity;

    ProductLoadTask(ReviewsFragment frag) {
        this.activity = frag;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return DatabaseLoader.findProductById(this.activity.product.getIdObject());
    }

    @Override
    protected final void onPostExecute(Object res) {
        Product p = (Product) res;
        if (p != null) {
            this.activity.product = p;
            if (this.activity.headerLayout != null) {
                this.activity.populateHeader(this.activity.headerLayout);
            }
            ReviewsFragment.reviews.clear();
            ReviewsFragment.reviews.addAll(this.activity.loadReviews());
            this.activity.setupAdapter();
        }
    }
}
