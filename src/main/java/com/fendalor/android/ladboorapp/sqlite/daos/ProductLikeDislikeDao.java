/*
 * Maps ProductLikeDislike entities to the PRODUCT_LIKE_DISLIKE SQLite table through greenDAO's
 * AbstractDao, turning fields into statement bindings and cursor columns back into entities in one
 * fixed column order. Two cached queries list rows by product id or user id; each is built once
 * and reused per thread with its single parameter replaced. Deep loading runs one SELECT that
 * left-joins USER and PRODUCT, then reads the entity, the user and the product from consecutive
 * column ranges of the same cursor row. The deep reads and attachEntity use the session given to
 * the two-argument constructor.
 */
package com.fendalor.android.ladboorapp.sqlite.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

public class ProductLikeDislikeDao extends de.greenrobot.dao.AbstractDao<ProductLikeDislike, Long> {

   public static final String TABLENAME = "PRODUCT_LIKE_DISLIKE";

   /**
    * Properties of entity ProductLikeDislike.<br/>
    * Can be used for QueryBuilder and for referencing column names.
    */
   public static class Properties {
       /**
        * The first argument of each property is its column index, and it matches the column order
        * in createTable, the bind positions (index plus one) and the offsets in readEntity;
        * changing one of these orders means changing all of them.
        */
       public final static de.greenrobot.dao.Property IsLike = new de.greenrobot.dao.Property(0, Boolean.class, "isLike", false, "IS_LIKE");
       public final static de.greenrobot.dao.Property DateStamp = new de.greenrobot.dao.Property(1, Long.class, "dateStamp", false, "DATE_STAMP");
       /**
        * The fourth argument, true, marks ID_OBJECT as the key; it is a nullable Long so that a
        * new entity can be inserted without a key and receive SQLite's row id.
        */
       public final static de.greenrobot.dao.Property IdObject = new de.greenrobot.dao.Property(2, Long.class, "idObject", true, "ID_OBJECT");
       public final static de.greenrobot.dao.Property IdUser = new de.greenrobot.dao.Property(3, long.class, "idUser", false, "ID_USER");
       public final static de.greenrobot.dao.Property IdProduct = new de.greenrobot.dao.Property(4, long.class, "idProduct", false, "ID_PRODUCT");
   }

   /**
    * Set only by the two-argument constructor; getSelectDeep, loadCurrentDeep and attachEntity all
    * read it.
    */
   private DaoSession daoSession;

   /**
    * Deep SELECT text, built once by getSelectDeep and then reused.
    */
   private String selectDeep;
   /**
    * Both cached queries are created on first use inside synchronized(this), so concurrent callers
    * build each one at most once.
    */
   private de.greenrobot.dao.query.Query<ProductLikeDislike> product_ListLikeDislikeQuery;
   private de.greenrobot.dao.query.Query<ProductLikeDislike> user_ListProductApiLikeDislikeQuery;


    public ProductLikeDislikeDao(de.greenrobot.dao.internal.DaoConfig config) 
    {
        super(config);
    }
    
    public ProductLikeDislikeDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }
/** Creates the underlying database table. */
   public static void createTable(SQLiteDatabase sqLiteDatabase, boolean ifNotExists) 
   {
       String constraint = ifNotExists ? "IF NOT EXISTS " : "";
       // ID_OBJECT is declared INTEGER PRIMARY KEY, so SQLite treats it as the row id and assigns
       // one when NULL is bound; ID_USER and ID_PRODUCT are NOT NULL, to match their primitive
       // long fields.
       sqLiteDatabase.execSQL("CREATE TABLE " + constraint + "'PRODUCT_LIKE_DISLIKE' (" + 
               "'IS_LIKE' INTEGER," + 
               "'DATE_STAMP' INTEGER," + 
               "'ID_OBJECT' INTEGER PRIMARY KEY ," + 
               "'ID_USER' INTEGER NOT NULL ," + 
               "'ID_PRODUCT' INTEGER NOT NULL );"); 
   }

   /** Drops the underlying database table. */
   public static void dropTable(SQLiteDatabase sqLiteDatabase, boolean ifExists) 
   {
       String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PRODUCT_LIKE_DISLIKE'";
       sqLiteDatabase.execSQL(sql);
   }

   
    public List<ProductLikeDislike> _queryProduct_ListLikeDislike(long idProduct) 
    {
        synchronized (this) 
        {
            if (product_ListLikeDislikeQuery == null) 
            {
                de.greenrobot.dao.query.QueryBuilder<ProductLikeDislike> queryBuilder = queryBuilder();
                // eq(null) only creates the placeholder; each call supplies the real id through
                // setParameter(0, ...).
                queryBuilder.where(Properties.IdProduct.eq(null));
                product_ListLikeDislikeQuery = queryBuilder.build();
            }
        }
        // forCurrentThread gives this thread its own instance of the cached query, so setting the
        // parameter does not disturb other threads that share it.
        de.greenrobot.dao.query.Query<ProductLikeDislike> query = product_ListLikeDislikeQuery.forCurrentThread();
        query.setParameter(0, idProduct);
        return query.list();
    }

    public List<ProductLikeDislike> _queryUser_ListProductApiLikeDislike(long idUser) {
        synchronized (this) {
            if (user_ListProductApiLikeDislikeQuery == null) {
                de.greenrobot.dao.query.QueryBuilder<ProductLikeDislike> queryBuilder = queryBuilder();
                // Follows the same pattern as the product query, but filters on ID_USER.
                queryBuilder.where(Properties.IdUser.eq(null));
                user_ListProductApiLikeDislikeQuery = queryBuilder.build();
            }
        }
        de.greenrobot.dao.query.Query<ProductLikeDislike> query = user_ListProductApiLikeDislikeQuery.forCurrentThread();
        query.setParameter(0, idUser);
        return query.list();
    }



    @Override
    protected void attachEntity(ProductLikeDislike entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session after the base class has attached it; if the
        // one-argument constructor was used, null is passed.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, ProductLikeDislike entity) {
        // The statement is reused, so clearing comes first: a null field is then simply left
        // unbound and stored as NULL, rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        Boolean isLike = entity.getIsLike();
        if (isLike != null) {
            // Booleans are stored as integers, so true binds 1L and false binds 0L.
            stmt.bindLong(1, isLike ? 1L: 0L);
        }
 
        Long dateStamp = entity.getDateStamp();
        if (dateStamp != null) {
            stmt.bindLong(2, dateStamp);
        }
 
        Long idObject = entity.getIdObject();
        if (idObject != null) {
            // When idObject is null, position 3 stays NULL and SQLite assigns a fresh row id,
            // which updateKeyAfterInsert then copies back.
            stmt.bindLong(3, idObject);
        }
        // idUser and idProduct are primitives and are always bound, which satisfies the NOT NULL
        // columns.
        stmt.bindLong(4, entity.getIdUser());
        stmt.bindLong(5, entity.getIdProduct());
    }

    /** @inheritdoc */
    @Override
    public Long getKey(ProductLikeDislike entity) 
    {
        // A null entity yields a null key instead of an exception.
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
            // Columns are listed as T (this table), then T0 (USER), then T1 (PRODUCT);
            // loadCurrentDeep relies on this order to find each block by offset.
            StringBuilder builder = new StringBuilder("SELECT ");
            de.greenrobot.dao.internal.SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            de.greenrobot.dao.internal.SqlUtils.appendColumns(builder, "T0", daoSession.getUserDao().getAllColumns());
            builder.append(',');
            de.greenrobot.dao.internal.SqlUtils.appendColumns(builder, "T1", daoSession.getProductDao().getAllColumns());
            builder.append(" FROM PRODUCT_LIKE_DISLIKE T");
            builder.append(" LEFT JOIN USER T0 ON T.'ID_USER'=T0.'ID_OBJECT'");
            builder.append(" LEFT JOIN PRODUCT T1 ON T.'ID_PRODUCT'=T1.'ID_OBJECT'");
            // The trailing space lets loadDeep and queryDeep append their clause directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    protected ProductLikeDislike loadCurrentDeep(Cursor cursor, boolean lock) 
    {
        // This entity fills columns 0 to 4, so the user block starts at offset 5; the product
        // block starts at 5 plus the user DAO's column count, e.g. 5 + 8 = 13 if USER had 8
        // columns.
        ProductLikeDislike entity = loadCurrent(cursor, 0, lock);
        int offset = getAllColumns().length;

        // The relation is set only when loadCurrentOther returns a non-null user.
        User user = loadCurrentOther(daoSession.getUserDao(), cursor, offset);
         if (user != null) 
         {
            entity.setUser(user);
        }
         // Skips past the user block so that offset points at the first PRODUCT column.
         offset += daoSession.getUserDao().getAllColumns().length;

        Product product = loadCurrentOther(daoSession.getProductDao(), cursor, offset);
         if (product != null) 
         {
            entity.setProduct(product);
        }

        return entity;    
    }

    public ProductLikeDislike loadDeep(Long key) 
    {
        // assertSinglePk throws unless the key is exactly one column, because the WHERE below
        // binds a single value.
        assertSinglePk();
        if (key == null) 
        {
            return null;
        }
    
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // Appends an equality on the key column with a ? placeholder; the key is passed as text,
        // e.g. 42L becomes "42".
        de.greenrobot.dao.internal.SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        Cursor cursor = db.rawQuery(sql, keyArray);
        
        try 
        {
            // No row gives null and two or more rows throw; lock is true because no outer
            // identity-scope lock is held here.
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
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new ProductLikeDislike objects. */
    public List<ProductLikeDislike> loadAllDeepFromCursor(Cursor cursor) 
    {
        int count = cursor.getCount();
        List<ProductLikeDislike> list = new ArrayList<ProductLikeDislike>(count);
        
        // An empty cursor returns the empty list without touching the identity scope.
        if (cursor.moveToFirst()) 
        {
            if (identityScope != null) 
            {
                // The scope is locked once for the whole loop and sized for count entries, so each
                // row is read with lock false.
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
                // Releases the lock on the normal path, after the last row has been read.
                identityScope.unlock();
            }
        }
        return list;
    }
    
    protected List<ProductLikeDislike> loadDeepAllAndCloseCursor(Cursor cursor) 
    {
        try 
        {
            // The cursor is closed whether loading returns or throws.
            return loadAllDeepFromCursor(cursor);
        } 
        finally 
        {
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<ProductLikeDislike> queryDeep(String where, String... selectionArg) 
    {
        // where is appended verbatim after the trailing space, so it must supply its own keyword
        // and aliases, e.g. "WHERE T.'ID_USER'=?" with selectionArg {"7"}.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
     
    /** @inheritdoc */
    @Override
    public ProductLikeDislike readEntity(Cursor cursor, int offset) 
    {
        // A NULL column gives a null field; otherwise any nonzero short reads as true. idUser and
        // idProduct skip the null check because their columns are NOT NULL.
        ProductLikeDislike entity = new ProductLikeDislike( //
            cursor.isNull(offset + 0) ? null : cursor.getShort(offset + 0) != 0, // isLike
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // dateStamp
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // idObject
            cursor.getLong(offset + 3), // idUser
            cursor.getLong(offset + 4) // idProduct
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ProductLikeDislike entity, int offset) 
    {
        // Overwrites every field of an existing entity from the row at offset, following the same
        // rules as the constructor form.
        entity.setIsLike(cursor.isNull(offset + 0) ? null : cursor.getShort(offset + 0) != 0);
        entity.setDateStamp(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIdObject(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIdUser(cursor.getLong(offset + 3));
        entity.setIdProduct(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(ProductLikeDislike entity, long rowId) 
    {
        // Copies SQLite's new row id into the entity, so an entity inserted with a null idObject
        // now carries its key.
        entity.setIdObject(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) 
    {
        // The key is column 2 of this entity's block; NULL gives a null key.
        return cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
    }    
    
    @Override
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that existing entities may have their fields
        // rewritten in place, as readEntity(Cursor, entity, int) does.
        return true;
    }
    
}
