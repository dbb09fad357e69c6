/*
 * Maps Product entities to and from the PRODUCT SQLite table for the greenDAO base class:
 * createTable and dropTable manage the schema, bindValues writes an entity's 30 fields into a
 * statement, and the readEntity overloads and readKey read them back from a cursor at a given
 * column offset. The deep-load methods add a LEFT JOIN to CATEGORY, so each product row comes back
 * with its Category columns appended after its own, and the category DAO from the session reads
 * those. Column position is the shared contract: schema order, Properties ordinals, bind indices
 * (ordinal plus one) and cursor offsets must all agree. The join SQL and the per-category query
 * are each built once and cached on the instance.
 */
package com.fendalor.android.ladboorapp.sqlite.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * DAO for table "PRODUCT".
 */
public class ProductDao extends de.greenrobot.dao.AbstractDao<Product, Long> {

    /**
     * The SQL in createTable, dropTable and getSelectDeep writes the table name literally rather
     * than using this constant, so a rename has to change all of them.
     */
    public static final String TABLENAME = "PRODUCT";

    /**
     * Properties of entity Product.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal, matching the column's position in createTable
         * and its readEntity offset. The fourth argument marks the primary key and is true only
         * for IdObject. Wrapper types such as Long mark fields that may be null.
         */
        public final static de.greenrobot.dao.Property LastModified = new de.greenrobot.dao.Property(0, Long.class, "lastModified", false, "LAST_MODIFIED");
        public final static de.greenrobot.dao.Property Name = new de.greenrobot.dao.Property(1, String.class, "name", false, "NAME");
        public final static de.greenrobot.dao.Property NameSlug = new de.greenrobot.dao.Property(2, String.class, "nameSlug", false, "NAME_SLUG");
        public final static de.greenrobot.dao.Property UrlThumb = new de.greenrobot.dao.Property(3, String.class, "urlThumb", false, "URL_THUMB");
        public final static de.greenrobot.dao.Property ListUrlImageSmall = new de.greenrobot.dao.Property(4, String.class, "listUrlImageSmall", false, "LIST_URL_IMAGE_SMALL");
        public final static de.greenrobot.dao.Property ListUrlImageMedium = new de.greenrobot.dao.Property(5, String.class, "listUrlImageMedium", false, "LIST_URL_IMAGE_MEDIUM");
        public final static de.greenrobot.dao.Property UrlBuyItNow = new de.greenrobot.dao.Property(6, String.class, "urlBuyItNow", false, "URL_BUY_IT_NOW");
        public final static de.greenrobot.dao.Property GradeLabel = new de.greenrobot.dao.Property(7, Double.class, "gradeLabel", false, "GRADE_LABEL");
        public final static de.greenrobot.dao.Property GradePurity = new de.greenrobot.dao.Property(8, Double.class, "gradePurity", false, "GRADE_PURITY");
        public final static de.greenrobot.dao.Property GradeNutrition = new de.greenrobot.dao.Property(9, Double.class, "gradeNutrition", false, "GRADE_NUTRITION");
        public final static de.greenrobot.dao.Property GradeSafety = new de.greenrobot.dao.Property(10, Double.class, "gradeSafety", false, "GRADE_SAFETY");
        public final static de.greenrobot.dao.Property GradeEfficacy = new de.greenrobot.dao.Property(11, Double.class, "gradeEfficacy", false, "GRADE_EFFICACY");
        public final static de.greenrobot.dao.Property GradeTotal = new de.greenrobot.dao.Property(12, Double.class, "gradeTotal", false, "GRADE_TOTAL");
        public final static de.greenrobot.dao.Property TestingSummary = new de.greenrobot.dao.Property(13, String.class, "testingSummary", false, "TESTING_SUMMARY");
        public final static de.greenrobot.dao.Property KeyDataKeys = new de.greenrobot.dao.Property(14, String.class, "keyDataKeys", false, "KEY_DATA_KEYS");
        public final static de.greenrobot.dao.Property KeyDataValues = new de.greenrobot.dao.Property(15, String.class, "keyDataValues", false, "KEY_DATA_VALUES");
        public final static de.greenrobot.dao.Property TopProductRank = new de.greenrobot.dao.Property(16, Long.class, "topProductRank", false, "TOP_PRODUCT_RANK");
        public final static de.greenrobot.dao.Property ScoreQuality = new de.greenrobot.dao.Property(17, Double.class, "scoreQuality", false, "SCORE_QUALITY");
        public final static de.greenrobot.dao.Property ScoreValue = new de.greenrobot.dao.Property(18, Double.class, "scoreValue", false, "SCORE_VALUE");
        public final static de.greenrobot.dao.Property ReviewsAvgOverallRating = new de.greenrobot.dao.Property(19, Double.class, "reviewsAvgOverallRating", false, "REVIEWS_AVG_OVERALL_RATING");
        public final static de.greenrobot.dao.Property ReviewsAvgAttribute1 = new de.greenrobot.dao.Property(20, Double.class, "reviewsAvgAttribute1", false, "REVIEWS_AVG_ATTRIBUTE1");
        public final static de.greenrobot.dao.Property ReviewsAvgAttribute2 = new de.greenrobot.dao.Property(21, Double.class, "reviewsAvgAttribute2", false, "REVIEWS_AVG_ATTRIBUTE2");
        public final static de.greenrobot.dao.Property ReviewsAvgAttribute3 = new de.greenrobot.dao.Property(22, Double.class, "reviewsAvgAttribute3", false, "REVIEWS_AVG_ATTRIBUTE3");
        public final static de.greenrobot.dao.Property ReviewsAvgAttribute4 = new de.greenrobot.dao.Property(23, Double.class, "reviewsAvgAttribute4", false, "REVIEWS_AVG_ATTRIBUTE4");
        public final static de.greenrobot.dao.Property RankingQuality = new de.greenrobot.dao.Property(24, Long.class, "rankingQuality", false, "RANKING_QUALITY");
        public final static de.greenrobot.dao.Property RankingValue = new de.greenrobot.dao.Property(25, Long.class, "rankingValue", false, "RANKING_VALUE");
        public final static de.greenrobot.dao.Property RankingTotal = new de.greenrobot.dao.Property(26, Long.class, "rankingTotal", false, "RANKING_TOTAL");
        public final static de.greenrobot.dao.Property ReviewsByUser = new de.greenrobot.dao.Property(27, String.class, "reviewsByUser", false, "REVIEWS_BY_USER");
        /**
         * The primitive long columns are never null: bindValues always binds them and readEntity
         * reads them without an isNull check.
         */
        public final static de.greenrobot.dao.Property IdObject = new de.greenrobot.dao.Property(28, long.class, "idObject", true, "ID_OBJECT");
        public final static de.greenrobot.dao.Property IdCategory = new de.greenrobot.dao.Property(29, long.class, "idCategory", false, "ID_CATEGORY");
    }

    /**
     * Set only by the two-argument constructor. getSelectDeep and loadCurrentDeep call through it,
     * so deep loading needs a DAO built with a session.
     */
    private DaoSession daoSession;

    /**
     * The join query text, built on first use by getSelectDeep and reused afterwards.
     */
    private String selectDeep;


    /**
     * Leaves daoSession null, so the deep-load methods cannot run on a DAO built this way, and
     * attachEntity passes null to the entity.
     */
    public ProductDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }

    public ProductDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // For example, createTable(db, true) emits CREATE TABLE IF NOT EXISTS 'PRODUCT' (...),
        // which leaves an existing table as it is.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns are listed in ordinal order. ID_OBJECT is INTEGER PRIMARY KEY, which SQLite
        // treats as the rowid. ID_CATEGORY is the NOT NULL value that the deep join matches
        // against CATEGORY.ID_OBJECT.
        db.execSQL("CREATE TABLE " + constraint + "'PRODUCT' (" +
                "'LAST_MODIFIED' INTEGER," + // 0: lastModified
                "'NAME' TEXT," + // 1: name
                "'NAME_SLUG' TEXT," + // 2: nameSlug
                "'URL_THUMB' TEXT," + // 3: urlThumb
                "'LIST_URL_IMAGE_SMALL' TEXT," + // 4: listUrlImageSmall
                "'LIST_URL_IMAGE_MEDIUM' TEXT," + // 5: listUrlImageMedium
                "'URL_BUY_IT_NOW' TEXT," + // 6: urlBuyItNow
                "'GRADE_LABEL' REAL," + // 7: gradeLabel
                "'GRADE_PURITY' REAL," + // 8: gradePurity
                "'GRADE_NUTRITION' REAL," + // 9: gradeNutrition
                "'GRADE_SAFETY' REAL," + // 10: gradeSafety
                "'GRADE_EFFICACY' REAL," + // 11: gradeEfficacy
                "'GRADE_TOTAL' REAL," + // 12: gradeTotal
                "'TESTING_SUMMARY' TEXT," + // 13: testingSummary
                "'KEY_DATA_KEYS' TEXT," + // 14: keyDataKeys
                "'KEY_DATA_VALUES' TEXT," + // 15: keyDataValues
                "'TOP_PRODUCT_RANK' INTEGER," + // 16: topProductRank
                "'SCORE_QUALITY' REAL," + // 17: scoreQuality
                "'SCORE_VALUE' REAL," + // 18: scoreValue
                "'REVIEWS_AVG_OVERALL_RATING' REAL," + // 19: reviewsAvgOverallRating
                "'REVIEWS_AVG_ATTRIBUTE1' REAL," + // 20: reviewsAvgAttribute1
                "'REVIEWS_AVG_ATTRIBUTE2' REAL," + // 21: reviewsAvgAttribute2
                "'REVIEWS_AVG_ATTRIBUTE3' REAL," + // 22: reviewsAvgAttribute3
                "'REVIEWS_AVG_ATTRIBUTE4' REAL," + // 23: reviewsAvgAttribute4
                "'RANKING_QUALITY' INTEGER," + // 24: rankingQuality
                "'RANKING_VALUE' INTEGER," + // 25: rankingValue
                "'RANKING_TOTAL' INTEGER," + // 26: rankingTotal
                "'REVIEWS_BY_USER' TEXT," + // 27: reviewsByUser
                "'ID_OBJECT' INTEGER PRIMARY KEY NOT NULL ," + // 28: idObject
                "'ID_CATEGORY' INTEGER NOT NULL );"); // 29: idCategory
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // dropTable(db, true) yields DROP TABLE IF EXISTS 'PRODUCT', which does not fail when the
        // table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PRODUCT'";
        db.execSQL(sql);
    }

    @Override
    protected void attachEntity(Product entity) {
        super.attachEntity(entity);
        // After the base class has handled the entity, this DAO's session is handed to it. The
        // session is null when the config-only constructor was used.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Product entity) {
        // A null field is skipped below rather than bound, so clearing first is what turns it into
        // SQL NULL. Without this step a reused statement would keep the previous entity's value in
        // that position.
        stmt.clearBindings();
 
        // Bind positions are one-based, one more than the Properties ordinal: lastModified has
        // ordinal 0 and goes to position 1, and reviewsByUser has ordinal 27 and goes to position
        // 28.
        Long lastModified = entity.getLastModified();
        if (lastModified != null) {
            stmt.bindLong(1, lastModified);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String nameSlug = entity.getNameSlug();
        if (nameSlug != null) {
            stmt.bindString(3, nameSlug);
        }
 
        String urlThumb = entity.getUrlThumb();
        if (urlThumb != null) {
            stmt.bindString(4, urlThumb);
        }
 
        String listUrlImageSmall = entity.getListUrlImageSmall();
        if (listUrlImageSmall != null) {
            stmt.bindString(5, listUrlImageSmall);
        }
 
        String listUrlImageMedium = entity.getListUrlImageMedium();
        if (listUrlImageMedium != null) {
            stmt.bindString(6, listUrlImageMedium);
        }
 
        String urlBuyItNow = entity.getUrlBuyItNow();
        if (urlBuyItNow != null) {
            stmt.bindString(7, urlBuyItNow);
        }
 
        Double gradeLabel = entity.getGradeLabel();
        if (gradeLabel != null) {
            stmt.bindDouble(8, gradeLabel);
        }
 
        Double gradePurity = entity.getGradePurity();
        if (gradePurity != null) {
            stmt.bindDouble(9, gradePurity);
        }
 
        Double gradeNutrition = entity.getGradeNutrition();
        if (gradeNutrition != null) {
            stmt.bindDouble(10, gradeNutrition);
        }
 
        Double gradeSafety = entity.getGradeSafety();
        if (gradeSafety != null) {
            stmt.bindDouble(11, gradeSafety);
        }
 
        Double gradeEfficacy = entity.getGradeEfficacy();
        if (gradeEfficacy != null) {
            stmt.bindDouble(12, gradeEfficacy);
        }
 
        Double gradeTotal = entity.getGradeTotal();
        if (gradeTotal != null) {
            stmt.bindDouble(13, gradeTotal);
        }
 
        String testingSummary = entity.getTestingSummary();
        if (testingSummary != null) {
            stmt.bindString(14, testingSummary);
        }
 
        String keyDataKeys = entity.getKeyDataKeys();
        if (keyDataKeys != null) {
            stmt.bindString(15, keyDataKeys);
        }
 
        String keyDataValues = entity.getKeyDataValues();
        if (keyDataValues != null) {
            stmt.bindString(16, keyDataValues);
        }
 
        Long topProductRank = entity.getTopProductRank();
        if (topProductRank != null) {
            stmt.bindLong(17, topProductRank);
        }
 
        Double scoreQuality = entity.getScoreQuality();
        if (scoreQuality != null) {
            stmt.bindDouble(18, scoreQuality);
        }
 
        Double scoreValue = entity.getScoreValue();
        if (scoreValue != null) {
            stmt.bindDouble(19, scoreValue);
        }
 
        Double reviewsAvgOverallRating = entity.getReviewsAvgOverallRating();
        if (reviewsAvgOverallRating != null) {
            stmt.bindDouble(20, reviewsAvgOverallRating);
        }
 
        Double reviewsAvgAttribute1 = entity.getReviewsAvgAttribute1();
        if (reviewsAvgAttribute1 != null) {
            stmt.bindDouble(21, reviewsAvgAttribute1);
        }
 
        Double reviewsAvgAttribute2 = entity.getReviewsAvgAttribute2();
        if (reviewsAvgAttribute2 != null) {
            stmt.bindDouble(22, reviewsAvgAttribute2);
        }
 
        Double reviewsAvgAttribute3 = entity.getReviewsAvgAttribute3();
        if (reviewsAvgAttribute3 != null) {
            stmt.bindDouble(23, reviewsAvgAttribute3);
        }
 
        Double reviewsAvgAttribute4 = entity.getReviewsAvgAttribute4();
        if (reviewsAvgAttribute4 != null) {
            stmt.bindDouble(24, reviewsAvgAttribute4);
        }
 
        Long rankingQuality = entity.getRankingQuality();
        if (rankingQuality != null) {
            stmt.bindLong(25, rankingQuality);
        }
 
        Long rankingValue = entity.getRankingValue();
        if (rankingValue != null) {
            stmt.bindLong(26, rankingValue);
        }
 
        Long rankingTotal = entity.getRankingTotal();
        if (rankingTotal != null) {
            stmt.bindLong(27, rankingTotal);
        }
 
        String reviewsByUser = entity.getReviewsByUser();
        if (reviewsByUser != null) {
            stmt.bindString(28, reviewsByUser);
        }
        // idObject (ordinal 28) and idCategory (ordinal 29) go to positions 29 and 30. They are
        // bound unconditionally because they are primitive longs.
        stmt.bindLong(29, entity.getIdObject());
        stmt.bindLong(30, entity.getIdCategory());
    }

    /** @inheritdoc */
    @Override
    public Long getKey(Product entity) {
        // A null entity yields a null key. Otherwise the primitive idObject is boxed, so a
        // non-null entity never yields a null key.
        if(entity != null) {
            return entity.getIdObject();
        } else {
            return null;
        }
    }

    /**
     * Produces SELECT with the product columns under alias T, then the category columns under
     * alias T0, FROM PRODUCT T LEFT JOIN CATEGORY T0 on the category id. The string ends in a
     * space so that a WHERE clause can be appended directly. The LEFT JOIN keeps products whose
     * category row is missing, with NULLs in the T0 columns.
     */
    protected String getSelectDeep() {
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            de.greenrobot.dao.internal.SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            // The category columns follow all the product columns, which is why loadCurrentDeep
            // reads the category at an offset equal to the product column count.
            de.greenrobot.dao.internal.SqlUtils.appendColumns(builder, "T0", daoSession.getCategoryDao().getAllColumns());
            builder.append(" FROM PRODUCT T");
            builder.append(" LEFT JOIN CATEGORY T0 ON T.'ID_CATEGORY'=T0.'ID_OBJECT'");
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected Product loadCurrentDeep(Cursor cursor, boolean lock) {
        // Product columns start at cursor index 0. With 30 product columns, the category columns
        // start at index 30.
        Product entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        // The category DAO reads its entity from the joined columns. Only a non-null result is
        // set, so when the join finds nothing the product keeps whatever category reference it
        // already held.
        Category category = loadCurrentOther(daoSession.getCategoryDao(), cursor, offset);
        if (category != null) {
            entity.setCategory(category);
        }
 
        return entity;    
    }

    public Product loadDeep(Long key) {
        // Loading by key requires a single-column primary key, which ID_OBJECT is.
        assertSinglePk();
        // A null key returns null without touching the database.
        if (key == null) {
            return null;
        }

        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality test on the T primary-key column with a ? placeholder. The key is
        // bound as text, so key 42 becomes "42" in the argument array.
        de.greenrobot.dao.internal.SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try {
            // No row gives null. If a second row follows the first, an IllegalStateException is
            // thrown carrying the row count, because a primary-key lookup must match at most one
            // row.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // Passes lock true so this single load takes the identity scope lock itself.
            // loadAllDeepFromCursor passes false because it already holds that lock for its whole
            // loop.
            return loadCurrentDeep(cursor, true);
        } finally {
            // The cursor is closed on every path, including the null return and the exception.
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Product objects. */ 
    public List<Product> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized to the row count. An empty cursor skips both the locking and the loop
        // and returns an empty list.
        int count = cursor.getCount();
        List<Product> list = new ArrayList<Product>(count);
        
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The identity scope is locked once for the whole batch, and room for count
                // entries is reserved up front. This is why each row below is loaded with lock
                // false.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            
            try {
                // A do-while is used because moveToFirst has already placed the cursor on the
                // first row.
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Unlocking in finally means a failure on any row does not leave the identity
                // scope locked.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
        /**
         * Closes the cursor even when reading fails, so callers must not use it afterwards.
         */
        protected List<Product> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Product> queryDeep(String where, String... selectionArg) {
        // The where text is appended straight after the join SQL, so it must start with a keyword
        // such as WHERE and name columns by alias. For example, queryDeep("WHERE T.'NAME'=?", "x")
        // returns products named x with their categories. The selection args fill the ?
        // placeholders in order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
     
    /** @inheritdoc */
    @Override
    public Product readEntity(Cursor cursor, int offset) {
        // Builds a new Product from the 30 columns that start at offset. Each nullable column
        // becomes null when its cursor value is SQL NULL, while idObject and idCategory are read
        // directly.
        Product entity = new Product(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // lastModified
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nameSlug
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // urlThumb
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // listUrlImageSmall
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // listUrlImageMedium
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // urlBuyItNow
            cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7), // gradeLabel
            cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8), // gradePurity
            cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9), // gradeNutrition
            cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10), // gradeSafety
            cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11), // gradeEfficacy
            cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12), // gradeTotal
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // testingSummary
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // keyDataKeys
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // keyDataValues
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // topProductRank
            cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17), // scoreQuality
            cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18), // scoreValue
            cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19), // reviewsAvgOverallRating
            cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20), // reviewsAvgAttribute1
            cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21), // reviewsAvgAttribute2
            cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22), // reviewsAvgAttribute3
            cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23), // reviewsAvgAttribute4
            cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24), // rankingQuality
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // rankingValue
            cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26), // rankingTotal
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // reviewsByUser
            cursor.getLong(offset + 28), // idObject
            cursor.getLong(offset + 29) // idCategory
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Product entity, int offset) {
        // Overwrites every field of an existing entity using the same column layout, and sets
        // nullable fields to null when their column is NULL.
        entity.setLastModified(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNameSlug(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUrlThumb(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setListUrlImageSmall(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setListUrlImageMedium(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrlBuyItNow(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGradeLabel(cursor.isNull(offset + 7) ? null : cursor.getDouble(offset + 7));
        entity.setGradePurity(cursor.isNull(offset + 8) ? null : cursor.getDouble(offset + 8));
        entity.setGradeNutrition(cursor.isNull(offset + 9) ? null : cursor.getDouble(offset + 9));
        entity.setGradeSafety(cursor.isNull(offset + 10) ? null : cursor.getDouble(offset + 10));
        entity.setGradeEfficacy(cursor.isNull(offset + 11) ? null : cursor.getDouble(offset + 11));
        entity.setGradeTotal(cursor.isNull(offset + 12) ? null : cursor.getDouble(offset + 12));
        entity.setTestingSummary(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setKeyDataKeys(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setKeyDataValues(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setTopProductRank(cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16));
        entity.setScoreQuality(cursor.isNull(offset + 17) ? null : cursor.getDouble(offset + 17));
        entity.setScoreValue(cursor.isNull(offset + 18) ? null : cursor.getDouble(offset + 18));
        entity.setReviewsAvgOverallRating(cursor.isNull(offset + 19) ? null : cursor.getDouble(offset + 19));
        entity.setReviewsAvgAttribute1(cursor.isNull(offset + 20) ? null : cursor.getDouble(offset + 20));
        entity.setReviewsAvgAttribute2(cursor.isNull(offset + 21) ? null : cursor.getDouble(offset + 21));
        entity.setReviewsAvgAttribute3(cursor.isNull(offset + 22) ? null : cursor.getDouble(offset + 22));
        entity.setReviewsAvgAttribute4(cursor.isNull(offset + 23) ? null : cursor.getDouble(offset + 23));
        entity.setRankingQuality(cursor.isNull(offset + 24) ? null : cursor.getLong(offset + 24));
        entity.setRankingValue(cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25));
        entity.setRankingTotal(cursor.isNull(offset + 26) ? null : cursor.getLong(offset + 26));
        entity.setReviewsByUser(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setIdObject(cursor.getLong(offset + 28));
        entity.setIdCategory(cursor.getLong(offset + 29));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Product entity, long rowId) {
        // ID_OBJECT is an INTEGER PRIMARY KEY and therefore the rowid, so the row id returned by
        // the insert is the entity's key. It is written back into the entity and also returned.
        entity.setIdObject(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // ID_OBJECT has ordinal 28, so the key sits 28 columns after offset; with offset 0 that is
        // cursor index 28.
        return cursor.getLong(offset + 28);
    }        

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }

    /**
     * Built lazily by _queryCategory_ListProduct and reused on later calls.
     */
    private de.greenrobot.dao.query.Query<Product> category_ListProductQuery;

    /** Internal query to resolve the "listProduct" to-many relationship of Category. */
    public List<Product> _queryCategory_ListProduct(long idCategory) {
        // Building under the instance lock ensures that concurrent first callers create only one
        // query.
        synchronized (this) {
            if (category_ListProductQuery == null) {
                de.greenrobot.dao.query.QueryBuilder<Product> queryBuilder = queryBuilder();
                // eq(null) only reserves a parameter slot. Its value is supplied on each call
                // through setParameter(0, ...).
                queryBuilder.where(Properties.IdCategory.eq(null));
                category_ListProductQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setting the
        // parameter here does not disturb the same query in use on another thread.
        de.greenrobot.dao.query.Query<Product> query = category_ListProductQuery.forCurrentThread();
        query.setParameter(0, idCategory);
        // Returns every product whose ID_CATEGORY equals idCategory, so 7 yields all products in
        // category 7. When nothing matches, the result is an empty list.
        return query.list();
    }

}
