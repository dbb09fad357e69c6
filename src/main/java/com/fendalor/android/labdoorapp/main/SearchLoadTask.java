/*
 * Runs a product search on a background thread and publishes the results on the main thread into
 * SearchFragment's shared list.
 */
package com.fendalor.android.labdoorapp.main;

import android.os.AsyncTask;
import android.view.View;

import com.fendalor.android.labdoorapp.sync.DatabaseLoader;
import com.fendalor.android.ladboorapp.sqlite.daos.Product;

import java.util.List;

final class SearchLoadTask extends AsyncTask<String, Void, List<Product>> {
    private SearchFragment fragment;

    SearchLoadTask(SearchFragment frag) {
        this.fragment = frag;
    }

    @Override
    protected final List<Product> doInBackground(String... query) {
        // Only the first query string is searched.
        return DatabaseLoader.searchProducts(query[0]);
    }

    @Override
    protected final void onPostExecute(List<Product> products) {
        // Results that arrive while the fragment is not visible are dropped, and the spinner and
        // list stay as they were.
        if (this.fragment.fragment.isVisible()) {
            this.fragment.progressBar.setVisibility(View.GONE);
            SearchFragment.products.clear();
            SearchFragment.products.addAll(products);
            this.fragment.refreshList();
        }
    }
}
