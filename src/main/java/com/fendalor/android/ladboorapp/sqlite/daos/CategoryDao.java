/*
 * Maps Category entities to and from the CATEGORY table for the greenDAO base class. Properties
 * gives each column's ordinal and name, createTable and dropTable issue the DDL, bindValues writes
 * an entity into a prepared statement, and the two readEntity methods build or refill an entity
 * from a cursor row. All of them share one column order: ordinal n in Properties is statement
 * index n+1 and cursor column offset+n, so adding or moving a column means changing every one of
 * them together. ID_OBJECT, the last column, is the primary key; readKey reads it, and
 * updateKeyAfterInsert writes it back after an insert.
 */
package com.fendalor.android.ladboorapp.sqlite.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "CATEGORY".
*/
public class CategoryDao extends de.greenrobot.dao.AbstractDao<Category, Long> {

    /**
     * createTable and dropTable spell the table name out in their SQL rather than using this
     * constant, so a rename has to change them too.
     */
    public static final String TABLENAME = "CATEGORY";

    /**
     * Properties of entity Category.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property takes the ordinal, the Java type, the field name, a primary-key flag and
         * the column name; ordinals 0 to 12 follow the column order of createTable and the cursor
         * offsets in readEntity.
         */
        public final static de.greenrobot.dao.Property Description = new de.greenrobot.dao.Property(0, String.class, "description", false, "DESCRIPTION");
        public final static de.greenrobot.dao.Property DescriptionSlug = new de.greenrobot.dao.Property(1, String.class, "descriptionSlug", false, "DESCRIPTION_SLUG");
        public final static de.greenrobot.dao.Property ReviewAttribute1 = new de.greenrobot.dao.Property(2, String.class, "reviewAttribute1", false, "REVIEW_ATTRIBUTE1");
        public final static de.greenrobot.dao.Property ReviewAttribute2 = new de.greenrobot.dao.Property(3, String.class, "reviewAttribute2", false, "REVIEW_ATTRIBUTE2");
        public final static de.greenrobot.dao.Property ReviewAttribute3 = new de.greenrobot.dao.Property(4, String.class, "reviewAttribute3", false, "REVIEW_ATTRIBUTE3");
        public final static de.greenrobot.dao.Property ReviewAttribute4 = new de.greenrobot.dao.Property(5, String.class, "reviewAttribute4", false, "REVIEW_ATTRIBUTE4");
        public final static de.greenrobot.dao.Property ReviewAttribute1Description = new de.greenrobot.dao.Property(6, String.class, "reviewAttribute1Description", false, "REVIEW_ATTRIBUTE1_DESCRIPTION");
        public final static de.greenrobot.dao.Property ReviewAttribute2Description = new de.greenrobot.dao.Property(7, String.class, "reviewAttribute2Description", false, "REVIEW_ATTRIBUTE2_DESCRIPTION");
        public final static de.greenrobot.dao.Property ReviewAttribute3Description = new de.greenrobot.dao.Property(8, String.class, "reviewAttribute3Description", false, "REVIEW_ATTRIBUTE3_DESCRIPTION");
        public final static de.greenrobot.dao.Property ReviewAttribute4Description = new de.greenrobot.dao.Property(9, String.class, "reviewAttribute4Description", false, "REVIEW_ATTRIBUTE4_DESCRIPTION");
        public final static de.greenrobot.dao.Property CountVotes = new de.greenrobot.dao.Property(10, Long.class, "countVotes", false, "COUNT_VOTES");
        /**
         * SQLite has no boolean type, so IsPublished is stored in an INTEGER column as 1 or 0 (see
         * bindValues and readEntity).
         */
        public final static de.greenrobot.dao.Property IsPublished = new de.greenrobot.dao.Property(11, Boolean.class, "isPublished", false, "IS_PUBLISHED");
        /**
         * IdObject is the only property flagged as primary key and the only primitive one, so it
         * can never be null; its column is INTEGER PRIMARY KEY, which in SQLite is the rowid
         * itself.
         */
        public final static de.greenrobot.dao.Property IdObject = new de.greenrobot.dao.Property(12, long.class, "idObject", true, "ID_OBJECT");
    }

    /**
     * Stays null when this DAO is built with the config-only constructor; attachEntity passes it
     * on to each entity as it is, null or not.
     */
    private DaoSession daoSession;


    /**
     * Leaves daoSession null, so entities attached by a DAO built this way receive no session.
     */
    public CategoryDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public CategoryDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS 'CATEGORY' (...),
        // which does nothing when the table already exists; with false, SQLite raises an error on
        // an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "'CATEGORY' (" +
                "'DESCRIPTION' TEXT," + // 0: description
                "'DESCRIPTION_SLUG' TEXT," + // 1: descriptionSlug
                "'REVIEW_ATTRIBUTE1' TEXT," + // 2: reviewAttribute1
                "'REVIEW_ATTRIBUTE2' TEXT," + // 3: reviewAttribute2
                "'REVIEW_ATTRIBUTE3' TEXT," + // 4: reviewAttribute3
                "'REVIEW_ATTRIBUTE4' TEXT," + // 5: reviewAttribute4
                "'REVIEW_ATTRIBUTE1_DESCRIPTION' TEXT," + // 6: reviewAttribute1Description
                "'REVIEW_ATTRIBUTE2_DESCRIPTION' TEXT," + // 7: reviewAttribute2Description
                "'REVIEW_ATTRIBUTE3_DESCRIPTION' TEXT," + // 8: reviewAttribute3Description
                "'REVIEW_ATTRIBUTE4_DESCRIPTION' TEXT," + // 9: reviewAttribute4Description
                "'COUNT_VOTES' INTEGER," + // 10: countVotes
                "'IS_PUBLISHED' INTEGER," + // 11: isPublished
                "'ID_OBJECT' INTEGER PRIMARY KEY NOT NULL );"); // 12: idObject
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists true gives DROP TABLE IF EXISTS 'CATEGORY'; with false, SQLite raises an error
        // when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CATEGORY'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Category entity) {
        // The statement is reused from one entity to the next, so the old bindings are cleared
        // first; a null field is then simply not bound and goes in as SQL NULL instead of the
        // previous entity's value.
        stmt.clearBindings();
 
        String description = entity.getDescription();
        if (description != null) {
            // Bind indexes start at 1, so each column binds at its ordinal plus one: DESCRIPTION
            // (ordinal 0) at 1, up to ID_OBJECT (ordinal 12) at 13.
            stmt.bindString(1, description);
        }
 
        String descriptionSlug = entity.getDescriptionSlug();
        if (descriptionSlug != null) {
            stmt.bindString(2, descriptionSlug);
        }
 
        String reviewAttribute1 = entity.getReviewAttribute1();
        if (reviewAttribute1 != null) {
            stmt.bindString(3, reviewAttribute1);
        }
 
        String reviewAttribute2 = entity.getReviewAttribute2();
        if (reviewAttribute2 != null) {
            stmt.bindString(4, reviewAttribute2);
        }
 
        String reviewAttribute3 = entity.getReviewAttribute3();
        if (reviewAttribute3 != null) {
            stmt.bindString(5, reviewAttribute3);
        }
 
        String reviewAttribute4 = entity.getReviewAttribute4();
        if (reviewAttribute4 != null) {
            stmt.bindString(6, reviewAttribute4);
        }
 
        String reviewAttribute1Description = entity.getReviewAttribute1Description();
        if (reviewAttribute1Description != null) {
            stmt.bindString(7, reviewAttribute1Description);
        }
 
        String reviewAttribute2Description = entity.getReviewAttribute2Description();
        if (reviewAttribute2Description != null) {
            stmt.bindString(8, reviewAttribute2Description);
        }
 
        String reviewAttribute3Description = entity.getReviewAttribute3Description();
        if (reviewAttribute3Description != null) {
            stmt.bindString(9, reviewAttribute3Description);
        }
 
        String reviewAttribute4Description = entity.getReviewAttribute4Description();
        if (reviewAttribute4Description != null) {
            stmt.bindString(10, reviewAttribute4Description);
        }
 
        Long countVotes = entity.getCountVotes();
        if (countVotes != null) {
            // countVotes is unboxed here, which the null check above makes safe.
            stmt.bindLong(11, countVotes);
        }
 
        Boolean isPublished = entity.getIsPublished();
        if (isPublished != null) {
            // true is stored as 1 and false as 0; a null flag stays unbound and so is stored as
            // SQL NULL.
            stmt.bindLong(12, isPublished ? 1L: 0L);
        }
        // idObject is a primitive and is always bound, so an entity whose id was never set is
        // written with key 0.
        stmt.bindLong(13, entity.getIdObject());
    }

    @Override
    protected void attachEntity(Category entity) {
        super.attachEntity(entity);
        // Runs for each entity this DAO attaches and gives it the DAO's session, which is null
        // when the DAO was built without one.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key has ordinal 12, so it is read at offset + 12; offset lets this row start partway
        // along a cursor whose earlier columns belong to other data, e.g. with offset 5 the key is
        // cursor column 17.
        return cursor.getLong(offset + 12);
    }    

    @Override
    public Category readEntity(Cursor cursor, int offset) {
        // Each nullable column is tested with isNull before it is read, so SQL NULL becomes Java
        // null rather than whatever the cursor getter returns for NULL; the constructor's
        // arguments must stay in column order.
        Category entity = new Category( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // description
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // descriptionSlug
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // reviewAttribute1
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // reviewAttribute2
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // reviewAttribute3
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // reviewAttribute4
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // reviewAttribute1Description
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // reviewAttribute2Description
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // reviewAttribute3Description
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // reviewAttribute4Description
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // countVotes
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isPublished
            cursor.getLong(offset + 12) // idObject
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Category entity, int offset) {
        // Refills an existing entity in place and reads the same columns at the same offsets as
        // the constructor-based readEntity above; when a column changes, both methods must change
        // together.
        entity.setDescription(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setDescriptionSlug(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setReviewAttribute1(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setReviewAttribute2(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setReviewAttribute3(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setReviewAttribute4(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setReviewAttribute1Description(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setReviewAttribute2Description(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setReviewAttribute3Description(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReviewAttribute4Description(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCountVotes(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        // Any non-zero stored value reads as true, so the 1 written by bindValues comes back as
        // true and 0 as false.
        entity.setIsPublished(cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0);
        entity.setIdObject(cursor.getLong(offset + 12));
     }
    
    @Override
    protected Long updateKeyAfterInsert(Category entity, long rowId) {
        // After an insert the new rowid is copied into idObject; since ID_OBJECT is the rowid,
        // inserting an entity with idObject 42 returns rowid 42, and that value is stored back
        // unchanged.
        entity.setIdObject(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Category entity) {
        // A null entity yields a null key rather than throwing.
        if(entity != null) {
            return entity.getIdObject();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
