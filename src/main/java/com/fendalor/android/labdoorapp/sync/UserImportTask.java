package com.fendalor.android.labdoorapp.sync;

import android.content.Context;

import com.fendalor.android.ladboorapp.sqlite.daos.User;
import com.fendalor.android.ladboorapp.sqlite.daos.UserCategoryFollowDao;
import com.fendalor.android.ladboorapp.sqlite.daos.UserDao;

import java.util.List;

final class UserImportTask implements Runnable {
    private final List follows;
    private final User user;
    private final Context context;
    private final boolean refreshCache;

    UserImportTask(List follows, User user, Context context, boolean refreshCache) {
        this.follows = follows;
        this.user = user;
        this.context = context;
        this.refreshCache = refreshCache;
    }

    @Override
    public final void run() {
        UserCategoryFollowDao.dropTable(DatabaseLoader.database, true);
        UserCategoryFollowDao.createTable(DatabaseLoader.database, true);
        DatabaseLoader.daoSession.getUserCategoryFollowDao().insertInTx(this.follows);
        UserDao.dropTable(DatabaseLoader.database, true);
        UserDao.createTable(DatabaseLoader.database, true);
        DatabaseLoader.daoSession.getUserDao().insert(this.user);
        Context context = this.context;
        String email = this.user.getEmail();
        if (android.support.v4.a.a_2.a(context, email, "userEmail.json")
                && email.equals(android.support.v4.a.a_2.d(context, "userEmail.json"))) {
        }
        this.context.deleteFile("tempUserJson");
        if (refreshCache) {
            android.support.v4.a.a_2.b(this.context);
        }
    }
}
