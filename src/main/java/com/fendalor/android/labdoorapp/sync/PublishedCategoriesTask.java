/*
 * Loads categories whose published flag equals the given boolean, using a thread-bound copy of
 * publishedCategoryQuery, and appends them to a list owned by
 * DatabaseLoader.loadPublishedCategories.
 */
package com.fendalor.android.labdoorapp.sync;

import com.fendalor.android.ladboorapp.sqlite.daos.Category;

import java.util.List;

    final class PublishedCategoriesTask implements Runnable {
        private final boolean publishedOnly;
        private final List results;

        PublishedCategoriesTask(boolean publishedOnly, List list) {
            this.publishedOnly = publishedOnly;
            this.results = list;
        }

        @Override
        public final void run() {
            de.greenrobot.dao.query.Query<Category> publishedQuery = DatabaseLoader.publishedCategoryQuery.forCurrentThread();
            // The flag is bound as Integer 1 or 0 to match the INTEGER form in which SQLite stores
            // booleans.
            publishedQuery.setParameter(0, Integer.valueOf(this.publishedOnly ? 1 : 0));
            this.results.addAll(publishedQuery.list());
        }
    }
