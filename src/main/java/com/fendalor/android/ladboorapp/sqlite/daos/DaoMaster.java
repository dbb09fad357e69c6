/*
 * Central schema object for the SQLite layer. Its static helpers create or drop the six entity
 * tables on a raw SQLiteDatabase. An instance registers the same six DAO classes with the greenDAO
 * base, which fills daoConfigMap, and newSession passes that map to a DaoSession that builds the
 * working DAOs.
 */
package com.fendalor.android.ladboorapp.sqlite.daos;

import android.database.sqlite.SQLiteDatabase;

/**
 * Master of DAO (schema version 1): knows all DAOs.
*/
public final class DaoMaster extends de.greenrobot.dao.AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper as the database version; raising it sends existing databases
     * through onUpgrade, which in DevOpenHelper drops everything.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // The same six DAOs appear here, in dropAllTables and in the constructor; a new entity
        // must be added in all three places or its table or its config will be missing.
        UserDao.createTable(db, ifNotExists);
        CategoryDao.createTable(db, ifNotExists);
        ProductDao.createTable(db, ifNotExists);
        ReviewDao.createTable(db, ifNotExists);
        ProductLikeDislikeDao.createTable(db, ifNotExists);
        UserCategoryFollowDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        UserDao.dropTable(db, ifExists);
        CategoryDao.dropTable(db, ifExists);
        ProductDao.dropTable(db, ifExists);
        ReviewDao.dropTable(db, ifExists);
        ProductLikeDislikeDao.dropTable(db, ifExists);
        UserCategoryFollowDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // registerDaoClass fills daoConfigMap, which newSession hands on, so any DAO a session
        // should offer must be registered here.
        super(db, SCHEMA_VERSION);
        registerDaoClass(UserDao.class);
        registerDaoClass(CategoryDao.class);
        registerDaoClass(ProductDao.class);
        registerDaoClass(ReviewDao.class);
        registerDaoClass(ProductLikeDislikeDao.class);
        registerDaoClass(UserCategoryFollowDao.class);
    }
    
    @Override
    public final DaoSession newSession() {
        // The default session uses the Session identity scope, so repeated loads of one row within
        // that session share a cached object.
        return new DaoSession(db, de.greenrobot.dao.identityscope.IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public final DaoSession newSession(de.greenrobot.dao.identityscope.IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
