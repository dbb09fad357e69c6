package com.fendalor.android.labdoorapp.sync;

import com.fendalor.android.ladboorapp.sqlite.daos.UserCategoryFollow;

import java.util.List;

    final class CategoryFollowRemoveTask implements Runnable {
        private final long firstId;
        private final long secondId;

        CategoryFollowRemoveTask(long firstId, long secondId) {
            this.firstId = firstId;
            this.secondId = secondId;
        }

        @Override
        public final void run() {
            de.greenrobot.dao.query.Query<UserCategoryFollow> matches = DatabaseLoader.categoryFollowQuery.forCurrentThread();
            matches.setParameter(0, Long.valueOf(this.firstId));
            matches.setParameter(1, Long.valueOf(this.secondId));
            List<UserCategoryFollow> found = matches.list();
            DatabaseLoader.daoSession.getUserCategoryFollowDao().deleteInTx(found);
        }
    }
