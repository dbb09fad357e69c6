package com.fendalor.android.labdoorapp.sync;

import java.util.List;

    final class ProductListTask implements Runnable {
        private final List results;
        private final b.a.a.d.c query;

        ProductListTask(List list, b.a.a.d.c query) {
            this.results = list;
            this.query = query;
        }

        @Override
        public final void run() {
            this.results.addAll(this.query.c());
        }
    }
