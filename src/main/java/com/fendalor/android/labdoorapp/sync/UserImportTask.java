/*
 * Replaces the stored user and that user's category follows with freshly parsed ones, inside the
 * transaction opened by DatabaseLoader.importUser. Both tables are dropped and recreated rather
 * than cleared, so afterwards they hold only this user and the given follows. It then passes the
 * email and "userEmail.json" to AppUtils.writeFile and deletes tempUserJson. When refreshCache is
 * set, it also calls AppUtils.clearCache.
 */
package com.fendalor.android.labdoorapp.sync;

import android.content.Context;
import android.support.v4.content.AppUtils;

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
        // Dropping with ifExists and recreating with ifNotExists works whether or not the table
        // exists, and leaves it empty before insertInTx adds the new follows.
        UserCategoryFollowDao.dropTable(DatabaseLoader.database, true);
        UserCategoryFollowDao.createTable(DatabaseLoader.database, true);
        DatabaseLoader.daoSession.getUserCategoryFollowDao().insertInTx(this.follows);
        UserDao.dropTable(DatabaseLoader.database, true);
        UserDao.createTable(DatabaseLoader.database, true);
        DatabaseLoader.daoSession.getUserDao().insert(this.user);
        Context context = this.context;
        String email = this.user.getEmail();
        if (AppUtils.writeFile(context, email, "userEmail.json")
                && email.equals(AppUtils.readFile(context, "userEmail.json"))) {
        }
        // deleteFile returns false rather than throwing when the file is absent, so this step also
        // passes on a first import.
        this.context.deleteFile("tempUserJson");
        if (refreshCache) {
            AppUtils.clearCache(this.context);
        }
    }
}
