/*
 * Runs a prebuilt, fully ordered product query and appends every row to the caller's list, inside
 * DatabaseLoader.queryProducts's transaction.
 */
package com.fendalor.android.labdoorapp.sync;

import java.util.List;

    final class ProductListTask implements Runnable {
        private final List results;
        private final de.greenrobot.dao.query.Query query;

        ProductListTask(List list, de.greenrobot.dao.query.Query query) {
            this.results = list;
            this.query = query;
        }

        @Override
        public final void run() {
            this.results.addAll(this.query.list());
        }
    }
