/*
 * Looks up one product by id inside the transaction opened by DatabaseLoader.findProductById, and
 * hands the result back through a caller-owned list.
 */
package com.fendalor.android.labdoorapp.sync;

import com.fendalor.android.ladboorapp.sqlite.daos.Product;

import java.util.List;

    final class ProductByIdTask implements Runnable {
        private final long productId;
        private final List results;

        ProductByIdTask(long productId, List list) {
            this.productId = productId;
            this.results = list;
        }

        @Override
        public final void run() {
            de.greenrobot.dao.query.Query<Product> query = DatabaseLoader.productByIdQuery.forCurrentThread();
            query.setParameter(0, Long.valueOf(this.productId));
            // unique() gives null when no row matches, and the list accepts that null, so the
            // caller always finds one entry.
            this.results.add(query.unique());
        }
    }
