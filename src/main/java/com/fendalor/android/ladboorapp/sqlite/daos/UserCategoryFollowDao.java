/*
 * Maps follow rows, each linking one user id to one category id, between SQLite and
 * UserCategoryFollow objects. It also builds joined queries that load a follow together with its
 * User and Category. Plain reads go through readEntity at a column offset. Deep reads use one
 * SELECT joining USER and CATEGORY, whose columns come after this table's three, and
 * loadCurrentDeep walks those offsets in the order getSelectDeep appended them. The two _query
 * methods serve the lazy relation lists of Category and User; each compiles its query once and
 * rebinds the id on every call.
 */
package com.fendalor.android.ladboorapp.sqlite.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "USER_CATEGORY_FOLLOW".
*/
public class UserCategoryFollowDao extends de.greenrobot.dao.AbstractDao<UserCategoryFollow, Long> {

    public static final String TABLENAME = "USER_CATEGORY_FOLLOW";

    /**
     * Properties of entity UserCategoryFollow.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals are the column positions in createTable and in cursor rows; the bind positions
         * in bindValues are ordinal plus one.
         */
        public final static de.greenrobot.dao.Property Id = new de.greenrobot.dao.Property(0, Long.class, "id", true, "_id");
        public final static de.greenrobot.dao.Property IdUser = new de.greenrobot.dao.Property(1, long.class, "idUser", false, "ID_USER");
        public final static de.greenrobot.dao.Property IdCategory = new de.greenrobot.dao.Property(2, long.class, "idCategory", false, "ID_CATEGORY");
    }

    /**
     * Set only by the two-argument constructor; attachEntity, getSelectDeep and loadCurrentDeep
     * all read it.
     */
    private DaoSession daoSession;


    public UserCategoryFollowDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public UserCategoryFollowDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without NOT NULL, so SQLite assigns the rowid when an insert
        // leaves it null.
        db.execSQL("CREATE TABLE " + constraint + "'USER_CATEGORY_FOLLOW' (" +
                "'_id' INTEGER PRIMARY KEY ," + // 0: id
                "'ID_USER' INTEGER NOT NULL ," + // 1: idUser
                "'ID_CATEGORY' INTEGER NOT NULL );"); // 2: idCategory
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER_CATEGORY_FOLLOW'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, UserCategoryFollow entity) {
        // Clearing first matters because the statement is reused. When id is null its slot stays
        // unbound and goes in as NULL, not as the previous entity's id, which lets SQLite choose
        // the key.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIdUser());
        stmt.bindLong(3, entity.getIdCategory());
    }

    @Override
    protected void attachEntity(UserCategoryFollow entity) {
        super.attachEntity(entity);
        // Gives the entity its session so that its own relation access works after it is loaded or
        // inserted.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserCategoryFollow readEntity(Cursor cursor, int offset) {
        UserCategoryFollow entity = new UserCategoryFollow( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // idUser
            cursor.getLong(offset + 2) // idCategory
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserCategoryFollow entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdUser(cursor.getLong(offset + 1));
        entity.setIdCategory(cursor.getLong(offset + 2));
     }
    
    @Override
    protected Long updateKeyAfterInsert(UserCategoryFollow entity, long rowId) {
        // For an INTEGER PRIMARY KEY the SQLite rowid is the _id value, so the new key is written
        // back into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserCategoryFollow entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
    private String selectDeep;

    protected String getSelectDeep() {
        // Built once and cached; the column lists are fixed, so the string never needs rebuilding.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            de.greenrobot.dao.internal.SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            de.greenrobot.dao.internal.SqlUtils.appendColumns(builder, "T0", daoSession.getUserDao().getAllColumns());
            builder.append(',');
            de.greenrobot.dao.internal.SqlUtils.appendColumns(builder, "T1", daoSession.getCategoryDao().getAllColumns());
            builder.append(" FROM USER_CATEGORY_FOLLOW T");
            // Both joins are LEFT joins, so a follow row is still returned when its user or
            // category row is missing; that side's columns are then all NULL.
            builder.append(" LEFT JOIN USER T0 ON T.'ID_USER'=T0.'ID_OBJECT'");
            builder.append(" LEFT JOIN CATEGORY T1 ON T.'ID_CATEGORY'=T1.'ID_OBJECT'");
            // The trailing space lets callers append WHERE or another clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected UserCategoryFollow loadCurrentDeep(Cursor cursor, boolean lock) {
        UserCategoryFollow entity = loadCurrent(cursor, 0, lock);
        // Worked offsets: this table has 3 columns, so User columns start at index 3; User has 15
        // columns, so Category columns start at 3 + 15 = 18.
        int offset = getAllColumns().length;

        User user = loadCurrentOther(daoSession.getUserDao(), cursor, offset);
        // Only a non-null result is set, so a missing joined row leaves setUser uncalled; the same
        // holds for the category below.
        if (user != null) {
            entity.setUser(user);
        }
        offset += daoSession.getUserDao().getAllColumns().length;

        Category category = loadCurrentOther(daoSession.getCategoryDao(), cursor, offset);
        if (category != null) {
            entity.setCategory(category);
        }

        return entity;    
    }

    public UserCategoryFollow loadDeep(Long key) {
        assertSinglePk();
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        de.greenrobot.dao.internal.SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        // The key is passed as a string selection argument; for example, 42L becomes "42".
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock as true because this single load does not already hold the identity
            // scope lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new UserCategoryFollow objects. */
    public List<UserCategoryFollow> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<UserCategoryFollow> list = new ArrayList<UserCategoryFollow>(count);
        
        if (cursor.moveToFirst()) {
            // The identity scope is locked once for the whole batch and sized for count rows, so
            // each row loads with lock false. An empty cursor skips the locking and returns the
            // empty list.
            if (identityScope != null) {
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocks even when a row fails to load, so the scope is not left locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * Closes the cursor whatever happens; loadAllDeepFromCursor on its own leaves the cursor open
     * for the caller.
     */
    protected List<UserCategoryFollow> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<UserCategoryFollow> queryDeep(String where, String... selectionArg) {
        // where is appended verbatim after the select, so it should start with WHERE or another
        // clause. Columns should be qualified with T, T0 or T1, since USER and CATEGORY both have
        // ID_OBJECT; for example, "WHERE T.'ID_USER'=?" with "5".
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
    /**
     * Compiled queries cached per DAO, each created on first use by the matching _query method.
     */
    private de.greenrobot.dao.query.Query<UserCategoryFollow> category_ListUserFollowsQuery;
    private de.greenrobot.dao.query.Query<UserCategoryFollow> user_ListCategoryFollowingQuery;
 
    /** Internal query to resolve the "listUserFollows" to-many relationship of Category. */
    public List<UserCategoryFollow> _queryCategory_ListUserFollows(long idCategory) {
        // The lock guards only the one-time build; eq(null) is a placeholder that setParameter
        // replaces on each call.
        synchronized (this) {
        	if (category_ListUserFollowsQuery == null) {
		         de.greenrobot.dao.query.QueryBuilder<UserCategoryFollow> queryBuilder = queryBuilder();
		         queryBuilder.where(Properties.IdCategory.eq(null));
		         category_ListUserFollowsQuery = queryBuilder.build();
		     }
        }
        // forCurrentThread returns the query instance for the calling thread, so setting parameter
        // 0 here does not change a query another thread is running.
        de.greenrobot.dao.query.Query<UserCategoryFollow> query = category_ListUserFollowsQuery.forCurrentThread();
        query.setParameter(0, idCategory);
        return query.list();
    }
 
    /** Internal query to resolve the "listCategoryFollowing" to-many relationship of User. */
    public List<UserCategoryFollow> _queryUser_ListCategoryFollowing(long idUser) {
        synchronized (this) {
        	if (user_ListCategoryFollowingQuery == null) {
		         de.greenrobot.dao.query.QueryBuilder<UserCategoryFollow> queryBuilder = queryBuilder();
		         // Same pattern as the category query, filtering on ID_USER instead.
		         queryBuilder.where(Properties.IdUser.eq(null));
		         user_ListCategoryFollowingQuery = queryBuilder.build();
		     }
        }
        de.greenrobot.dao.query.Query<UserCategoryFollow> query = user_ListCategoryFollowingQuery.forCurrentThread();
        query.setParameter(0, idUser);
        return query.list();
    }

}
