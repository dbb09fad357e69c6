/*
 * Maps Review entities to the REVIEW SQLite table through greenDAO's AbstractDao, turning ten
 * nullable fields and three required long ids into statement bindings and cursor columns in one
 * fixed order. Two cached queries list reviews by product id or user id; each is built once under
 * a lock and then reused per thread with its parameter set. Deep loading runs one SELECT that
 * left-joins USER and PRODUCT, then splits each row into the review, the user and the product by
 * column offsets. The session given to the two-argument constructor feeds the deep reads and
 * attachEntity.
 */
package com.fendalor.android.ladboorapp.sqlite.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class ReviewDao extends de.greenrobot.dao.AbstractDao<Review, Long> {
    
    public static final String TABLENAME = "REVIEW";

    /**
     * Properties of entity Review.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each property's first argument is its column index, 0 to 12; the same order governs
         * createTable, the bind positions (index plus one) and the offsets in readEntity, so all
         * of them change together.
         */
        public final static de.greenrobot.dao.Property UserName = new de.greenrobot.dao.Property(0, String.class, "userName", false, "USER_NAME");
        public final static de.greenrobot.dao.Property Title = new de.greenrobot.dao.Property(1, String.class, "title", false, "TITLE");
        public final static de.greenrobot.dao.Property IsAnonymous = new de.greenrobot.dao.Property(2, Boolean.class, "isAnonymous", false, "IS_ANONYMOUS");
        public final static de.greenrobot.dao.Property Description = new de.greenrobot.dao.Property(3, String.class, "description", false, "DESCRIPTION");
        public final static de.greenrobot.dao.Property Date = new de.greenrobot.dao.Property(4, Long.class, "date", false, "DATE");
        public final static de.greenrobot.dao.Property RatingOverall = new de.greenrobot.dao.Property(5, Long.class, "ratingOverall", false, "RATING_OVERALL");
        public final static de.greenrobot.dao.Property Rating1 = new de.greenrobot.dao.Property(6, Long.class, "rating1", false, "RATING1");
        public final static de.greenrobot.dao.Property Rating2 = new de.greenrobot.dao.Property(7, Long.class, "rating2", false, "RATING2");
        public final static de.greenrobot.dao.Property Rating3 = new de.greenrobot.dao.Property(8, Long.class, "rating3", false, "RATING3");
        public final static de.greenrobot.dao.Property Rating4 = new de.greenrobot.dao.Property(9, Long.class, "rating4", false, "RATING4");
        /**
         * Unlike nullable keys, idObject is a primitive long marked as the key, so every review
         * always carries a key value.
         */
        public final static de.greenrobot.dao.Property IdObject = new de.greenrobot.dao.Property(10, long.class, "idObject", true, "ID_OBJECT");
        public final static de.greenrobot.dao.Property IdUser = new de.greenrobot.dao.Property(11, long.class, "idUser", false, "ID_USER");
        public final static de.greenrobot.dao.Property IdProduct = new de.greenrobot.dao.Property(12, long.class, "idProduct", false, "ID_PRODUCT");
    }

    /**
     * Assigned only by the two-argument constructor and read by getSelectDeep, loadCurrentDeep and
     * attachEntity.
     */
    private DaoSession daoSession;

    /**
     * Holds the deep SELECT text after the first call to getSelectDeep.
     */
    private String selectDeep;
    /**
     * Built on first use inside synchronized(this), so at most one instance of each query is
     * created even under concurrent calls.
     */
    private de.greenrobot.dao.query.Query<Review> product_ListReviewQuery;
    private de.greenrobot.dao.query.Query<Review> user_ListProductApiReviewApiQuery;


    public ReviewDao(de.greenrobot.dao.internal.DaoConfig config) 
    {
        super(config);
    }
    
    public ReviewDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) 
    {
        super(config, daoSession);
        this.daoSession = daoSession;
    }
/** Creates the underlying database table. */
   public static void createTable(SQLiteDatabase sqLiteDatabase, boolean ifNotExists) 
   {
       String constraint = ifNotExists ? "IF NOT EXISTS " : "";
       // The four RATING columns and the other leading columns accept NULL, while ID_OBJECT,
       // ID_USER and ID_PRODUCT are NOT NULL, to match their primitive fields; ID_OBJECT as
       // INTEGER PRIMARY KEY is SQLite's row id.
       sqLiteDatabase.execSQL("CREATE TABLE " + constraint + "'REVIEW' (" + 
               "'USER_NAME' TEXT," + 
               "'TITLE' TEXT," + 
               "'IS_ANONYMOUS' INTEGER," + 
               "'DESCRIPTION' TEXT," + 
               "'DATE' INTEGER," + 
               "'RATING_OVERALL' INTEGER," + 
               "'RATING1' INTEGER," + 
               "'RATING2' INTEGER," + 
               "'RATING3' INTEGER," + 
               "'RATING4' INTEGER," + 
               "'ID_OBJECT' INTEGER PRIMARY KEY NOT NULL ," + 
               "'ID_USER' INTEGER NOT NULL ," + 
               "'ID_PRODUCT' INTEGER NOT NULL );"); 
   }

   /** Drops the underlying database table. */
   public static void dropTable(SQLiteDatabase sqLiteDatabase, boolean ifExists) 
   {
       // With ifExists false, dropping a table that does not exist makes execSQL throw.
       String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'REVIEW'";
       sqLiteDatabase.execSQL(sql);
   }

   
    public List<Review> _queryProduct_ListReview(long idProduct) 
    {
        synchronized (this) 
        {
            if (product_ListReviewQuery == null) 
            {
                de.greenrobot.dao.query.QueryBuilder<Review> queryBuilder = queryBuilder();
                // eq(null) reserves parameter 0; the actual product id is set on every call.
                queryBuilder.where(Properties.IdProduct.eq(null));
                product_ListReviewQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a per-thread instance of the shared query, so setParameter here
        // cannot change another thread's pending query.
        de.greenrobot.dao.query.Query<Review> query = product_ListReviewQuery.forCurrentThread();
        query.setParameter(0, idProduct);
        return query.list();
    }

    public List<Review> _queryUser_ListProductApiReviewApi(long idUser) {
        synchronized (this) {
            if (user_ListProductApiReviewApiQuery == null) {
                de.greenrobot.dao.query.QueryBuilder<Review> queryBuilder = queryBuilder();
                // Uses the same build-once pattern as the product query, filtering on ID_USER.
                queryBuilder.where(Properties.IdUser.eq(null));
                user_ListProductApiReviewApiQuery = queryBuilder.build();
            }
        }
        de.greenrobot.dao.query.Query<Review> query = user_ListProductApiReviewApiQuery.forCurrentThread();
        query.setParameter(0, idUser);
        return query.list();
    }



    @Override
    protected void attachEntity(Review entity) {
        super.attachEntity(entity);
        // After the base class attaches the entity, it is given this DAO's session; a DAO made
        // with the one-argument constructor passes null.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Review entity) {
        // Because the statement is reused across entities, bindings are cleared first; each null
        // field below is then skipped and stored as NULL instead of inheriting an earlier value.
        stmt.clearBindings();
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(1, userName);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        Boolean isAnonymous = entity.getIsAnonymous();
        if (isAnonymous != null) {
            // isAnonymous is stored as an integer: true binds 1L, false binds 0L, and null binds
            // nothing.
            stmt.bindLong(3, isAnonymous ? 1L: 0L);
        }
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }
 
        Long date = entity.getDate();
        if (date != null) {
            stmt.bindLong(5, date);
        }
 
        Long ratingOverall = entity.getRatingOverall();
        if (ratingOverall != null) {
            // The overall rating and the four numbered ratings are each bound only when present,
            // so a review with only ratingOverall = 4 stores 4 at position 6 and NULL at positions
            // 7 to 10.
            stmt.bindLong(6, ratingOverall);
        }
 
        Long rating1 = entity.getRating1();
        if (rating1 != null) {
            stmt.bindLong(7, rating1);
        }
 
        Long rating2 = entity.getRating2();
        if (rating2 != null) {
            stmt.bindLong(8, rating2);
        }
 
        Long rating3 = entity.getRating3();
        if (rating3 != null) {
            stmt.bindLong(9, rating3);
        }
 
        Long rating4 = entity.getRating4();
        if (rating4 != null) {
            stmt.bindLong(10, rating4);
        }
        // idObject is always bound, so an insert stores whatever the entity holds, including 0,
        // rather than letting SQLite pick a row id.
        stmt.bindLong(11, entity.getIdObject());
        // The two primitive ids are always bound, which satisfies their NOT NULL columns.
        stmt.bindLong(12, entity.getIdUser());
        stmt.bindLong(13, entity.getIdProduct());
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Review entity) 
    {
        // Returns null for a null entity; otherwise it returns the primitive key boxed as a Long.
        if(entity != null) 
        {
            return entity.getIdObject();
        } 
        else 
        {
            return null;
        }
    }

    protected String getSelectDeep() 
    {
        if (selectDeep == null) 
        {
            StringBuilder builder = new StringBuilder("SELECT ");
            // The select list runs T (REVIEW), then T0 (USER), then T1 (PRODUCT); loadCurrentDeep
            // reads them back in this order.
            de.greenrobot.dao.internal.SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            de.greenrobot.dao.internal.SqlUtils.appendColumns(builder, "T0", daoSession.getUserDao().getAllColumns());
            builder.append(',');
            de.greenrobot.dao.internal.SqlUtils.appendColumns(builder, "T1", daoSession.getProductDao().getAllColumns());
            builder.append(" FROM REVIEW T");
            // LEFT JOIN keeps reviews whose user or product row is absent; those joined columns
            // come back NULL.
            builder.append(" LEFT JOIN USER T0 ON T.'ID_USER'=T0.'ID_OBJECT'");
            builder.append(" LEFT JOIN PRODUCT T1 ON T.'ID_PRODUCT'=T1.'ID_OBJECT'");
            // The trailing space lets loadDeep and queryDeep append their clause without adding a
            // separator.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected Review loadCurrentDeep(Cursor cursor, boolean lock) 
    {
        // The review occupies columns 0 to 12, so the user block starts at offset 13; the product
        // block starts at 13 plus the user DAO's column count, e.g. 13 + 8 = 21 for an 8-column
        // USER.
        Review entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        // The relation is set only when loadCurrentOther returns a user.
        User user = loadCurrentOther(daoSession.getUserDao(), cursor, offset);
         if (user != null) 
         {
            entity.setUser(user);
        }
         // Moves offset past every USER column so that it lands on the first PRODUCT column.
         offset += daoSession.getUserDao().getAllColumns().length;

        Product product = loadCurrentOther(daoSession.getProductDao(), cursor, offset);
         if (product != null) 
         {
            entity.setProduct(product);
        }

        return entity;    
    }

    public Review loadDeep(Long key) 
    {
        // assertSinglePk throws unless the key is a single column, which the single bound argument
        // below requires.
        assertSinglePk();
        if (key == null) 
        {
            // A null key returns null without running any query.
            return null;
        }
    
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Adds an equality on T's key column with a ? placeholder that keyArray fills, e.g. key 15
        // is passed as "15".
        de.greenrobot.dao.internal.SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try 
        {
            // Zero rows give null and more than one row throws; lock is true since no surrounding
            // identity-scope lock is held.
            boolean available = cursor.moveToFirst();
            if (!available) 
            {
                return null;
            } 
            else if (!cursor.isLast()) 
            {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            return loadCurrentDeep(cursor, true);
        } 
        finally 
        {
            // The finally block closes the cursor on the null return, on the normal return and
            // when the exception is thrown.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Review objects. */
    public List<Review> loadAllDeepFromCursor(Cursor cursor) 
    {
        int count = cursor.getCount();
        List<Review> list = new ArrayList<Review>(count);
        
        // An empty cursor yields the empty list, and the identity scope is never locked.
        if (cursor.moveToFirst()) 
        {
            if (identityScope != null) 
            {
                // Locking once and reserving room for count entries covers the whole loop, which
                // is why each row below is read with lock false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            boolean hasNext;
            do 
            {
                try 
                {
                    list.add(loadCurrentDeep(cursor, false));
                    hasNext = cursor.moveToNext();
                } 
                catch (Throwable throwable) 
                {
                    // release the identity scope before rethrowing
                    if (identityScope != null) 
                    {
                        identityScope.unlock();
                    }
                    throw throwable;
                }
            } 
            while (hasNext);
            if (identityScope != null) 
            {
                // Releases the scope after the last row on the normal path; the catch block
                // handles the failing path.
                identityScope.unlock();
            }
        }
        return list;
    }
    
    protected List<Review> loadDeepAllAndCloseCursor(Cursor cursor) 
    {
        try 
        {
            // The cursor is closed in finally, whether loading finishes or throws.
            return loadAllDeepFromCursor(cursor);
        } 
        finally 
        {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Review> queryDeep(String where, String... selectionArg) 
    {
        // where is appended as given after the trailing space, so it needs its own keyword and
        // aliases, e.g. "WHERE T.'ID_PRODUCT'=? ORDER BY T.'DATE'" with selectionArg {"3"}.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
     
    /** @inheritdoc */
    @Override
    public Review readEntity(Cursor cursor, int offset) 
    {
        // Nullable columns become null when NULL; isAnonymous reads true for any nonzero short.
        // The last three columns are read directly, because they are NOT NULL and their fields are
        // primitive.
        Review entity = new Review( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // userName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0, // isAnonymous
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // date
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // ratingOverall
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // rating1
            cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7), // rating2
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // rating3
            cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9), // rating4
            cursor.getLong(offset + 10), // idObject
            cursor.getLong(offset + 11), // idUser
            cursor.getLong(offset + 12) // idProduct
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Review entity, int offset) 
    {
        // Rewrites all thirteen fields of an existing entity from the row at offset, using the
        // same conversions as the constructor form.
        entity.setUserName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsAnonymous(cursor.isNull(offset + 2) ? null : cursor.getShort(offset + 2) != 0);
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setRatingOverall(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setRating1(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setRating2(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setRating3(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setRating4(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
        entity.setIdObject(cursor.getLong(offset + 10));
        entity.setIdUser(cursor.getLong(offset + 11));
        entity.setIdProduct(cursor.getLong(offset + 12));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Review entity, long rowId) 
    {
        // Writes SQLite's row id back into idObject; for this table it matches the value bound at
        // position 11.
        entity.setIdObject(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) 
    {
        // The key is column 10 of the review's block and is read with no null check, because
        // ID_OBJECT is NOT NULL.
        return cursor.getLong(offset + 10);
    }    
    
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that existing Review instances may have their fields
        // rewritten in place, as readEntity(Cursor, entity, int) does.
        return true;
    }
    
}
