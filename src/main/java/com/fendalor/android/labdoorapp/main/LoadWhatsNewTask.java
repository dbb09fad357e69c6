package com.fendalor.android.labdoorapp.main;

import android.os.AsyncTask;
import android.view.View;

import com.fendalor.android.ladboorapp.sqlite.daos.Product;
import com.fendalor.android.ladboorapp.sqlite.daos.ProductDao;
import com.fendalor.android.labdoorapp.sync.DatabaseLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the product list off the UI thread and hands a copy to the fragment on the UI thread.
 */
final class LoadWhatsNewTask extends AsyncTask<Object, Void, Object> {

    private WhatsNewFragment fragment;

    LoadWhatsNewTask(final WhatsNewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Ordered by top product rank, with ties broken by object id.
     */
    @Override
    protected final Object doInBackground(final Object... params) {

        // query database
        return DatabaseLoader.queryProducts(ProductDao.Properties.TopProductRank,
                true, ProductDao.Properties.IdObject, true);
    }

    @Override
    protected final void onPostExecute(final Object result) {

        List<Product> productList = (List<Product>) result;

        // check if the user did not navigate away
        if (this.fragment.selfFragment.isVisible()) {

            // hide progress indicator
            this.fragment.progressBar.setVisibility(View.GONE);

            // store current state of the list view
            this.fragment.products = new ArrayList<>();

            // add data to the list
            this.fragment.products.addAll(productList);
            // The fragment keeps its own copy, so the returned list is emptied once copied.
            productList.clear();

            this.fragment.updateList();

            // -1 and 0 both skip restoring. A stored position of 5 selects row 4.
            if (this.fragment.selectedPosition > 0) {
                // scroll to previously selected item
                this.fragment.getListView().setSelection(this.fragment.selectedPosition - 1);
            }
        }
    }
}
