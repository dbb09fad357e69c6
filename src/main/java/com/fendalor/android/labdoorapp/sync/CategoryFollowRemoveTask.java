/*
 * Deletes every stored follow row that links one user to one category, and is run by
 * DatabaseLoader.removeCategoryFollow inside daoSession.runInTx. The shared categoryFollowQuery
 * must take the user id as parameter 0 and the category id as parameter 1.
 */
package com.fendalor.android.labdoorapp.sync;

import com.fendalor.android.ladboorapp.sqlite.daos.UserCategoryFollow;

import java.util.List;

    final class CategoryFollowRemoveTask implements Runnable {
        private final long userId;
        private final long categoryId;

        CategoryFollowRemoveTask(long userId, long categoryId) {
            this.userId = userId;
            this.categoryId = categoryId;
        }

        @Override
        public final void run() {
            de.greenrobot.dao.query.Query<UserCategoryFollow> matches = DatabaseLoader.categoryFollowQuery.forCurrentThread();
            matches.setParameter(0, Long.valueOf(this.userId));
            matches.setParameter(1, Long.valueOf(this.categoryId));
            List<UserCategoryFollow> found = matches.list();
            // If nothing matches, the list is empty and no row is removed.
            DatabaseLoader.daoSession.getUserCategoryFollowDao().deleteInTx(found);
        }
    }
