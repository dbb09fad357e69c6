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
            b.a.a.d.c<UserCategoryFollow> matches = DatabaseLoader.categoryFollowQuery.b();
            matches.a(0, Long.valueOf(this.firstId));
            matches.a(1, Long.valueOf(this.secondId));
            List<UserCategoryFollow> found = matches.c();
            DatabaseLoader.daoSession.getUserCategoryFollowDao().deleteInTx(found);
        }
    }
