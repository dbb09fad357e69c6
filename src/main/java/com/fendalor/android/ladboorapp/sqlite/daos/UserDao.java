/*
 * Converts between User objects and rows of the USER table. Its fifteen columns hold text fields,
 * four nullable flags stored as 0 or 1, three nullable Long values, and the ID_OBJECT key last.
 * bindValues, both readEntity methods and the Properties ordinals share one column order, so a
 * column change must be made in createTable, Properties and all three methods together. The key is
 * a primitive long that aliases the SQLite rowid, and it is written back after an insert. Attached
 * entities receive the DaoSession through attachEntity.
 */
package com.fendalor.android.ladboorapp.sqlite.daos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

/**
 * DAO for table "USER".
*/
public class UserDao extends de.greenrobot.dao.AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal equals the column index in createTable and in a cursor row relative to the
         * offset; the bind position is ordinal plus one.
         */
        public final static de.greenrobot.dao.Property FirstName = new de.greenrobot.dao.Property(0, String.class, "firstName", false, "FIRST_NAME");
        public final static de.greenrobot.dao.Property LastName = new de.greenrobot.dao.Property(1, String.class, "lastName", false, "LAST_NAME");
        public final static de.greenrobot.dao.Property Email = new de.greenrobot.dao.Property(2, String.class, "email", false, "EMAIL");
        public final static de.greenrobot.dao.Property LoginType = new de.greenrobot.dao.Property(3, String.class, "loginType", false, "LOGIN_TYPE");
        public final static de.greenrobot.dao.Property FbId = new de.greenrobot.dao.Property(4, String.class, "fbId", false, "FB_ID");
        public final static de.greenrobot.dao.Property FbAccessToken = new de.greenrobot.dao.Property(5, String.class, "fbAccessToken", false, "FB_ACCESS_TOKEN");
        public final static de.greenrobot.dao.Property UrlPicture = new de.greenrobot.dao.Property(6, String.class, "urlPicture", false, "URL_PICTURE");
        /**
         * Flag properties are Boolean, so a NULL column maps to null, which is distinct from
         * false.
         */
        public final static de.greenrobot.dao.Property IsUser = new de.greenrobot.dao.Property(7, Boolean.class, "isUser", false, "IS_USER");
        public final static de.greenrobot.dao.Property IsActive = new de.greenrobot.dao.Property(8, Boolean.class, "isActive", false, "IS_ACTIVE");
        public final static de.greenrobot.dao.Property IsPremium = new de.greenrobot.dao.Property(9, Boolean.class, "isPremium", false, "IS_PREMIUM");
        public final static de.greenrobot.dao.Property IsAdmin = new de.greenrobot.dao.Property(10, Boolean.class, "isAdmin", false, "IS_ADMIN");
        public final static de.greenrobot.dao.Property DateCreated = new de.greenrobot.dao.Property(11, Long.class, "dateCreated", false, "DATE_CREATED");
        public final static de.greenrobot.dao.Property DatePremiumStart = new de.greenrobot.dao.Property(12, Long.class, "datePremiumStart", false, "DATE_PREMIUM_START");
        public final static de.greenrobot.dao.Property DatePremiumEnd = new de.greenrobot.dao.Property(13, Long.class, "datePremiumEnd", false, "DATE_PREMIUM_END");
        /**
         * The only property marked as primary key; its type is primitive long, so it is never null
         * on the entity.
         */
        public final static de.greenrobot.dao.Property IdObject = new de.greenrobot.dao.Property(14, long.class, "idObject", true, "ID_OBJECT");
    }

    /**
     * Set only by the two-argument constructor and handed to each entity in attachEntity.
     */
    private DaoSession daoSession;


    public UserDao(de.greenrobot.dao.internal.DaoConfig config) {
        super(config);
    }
    
    public UserDao(de.greenrobot.dao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only ID_OBJECT is NOT NULL, which matches the null checks in bindValues and readEntity
        // for every other column. As INTEGER PRIMARY KEY it aliases the table's rowid.
        db.execSQL("CREATE TABLE " + constraint + "'USER' (" +
                "'FIRST_NAME' TEXT," + // 0: firstName
                "'LAST_NAME' TEXT," + // 1: lastName
                "'EMAIL' TEXT," + // 2: email
                "'LOGIN_TYPE' TEXT," + // 3: loginType
                "'FB_ID' TEXT," + // 4: fbId
                "'FB_ACCESS_TOKEN' TEXT," + // 5: fbAccessToken
                "'URL_PICTURE' TEXT," + // 6: urlPicture
                "'IS_USER' INTEGER," + // 7: isUser
                "'IS_ACTIVE' INTEGER," + // 8: isActive
                "'IS_PREMIUM' INTEGER," + // 9: isPremium
                "'IS_ADMIN' INTEGER," + // 10: isAdmin
                "'DATE_CREATED' INTEGER," + // 11: dateCreated
                "'DATE_PREMIUM_START' INTEGER," + // 12: datePremiumStart
                "'DATE_PREMIUM_END' INTEGER," + // 13: datePremiumEnd
                "'ID_OBJECT' INTEGER PRIMARY KEY NOT NULL );"); // 14: idObject
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER'";
        db.execSQL(sql);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // Clears earlier bindings so that any field skipped below for being null is written as
        // NULL, not as the value left by the previous entity.
        stmt.clearBindings();
 
        String firstName = entity.getFirstName();
        if (firstName != null) {
            stmt.bindString(1, firstName);
        }
 
        String lastName = entity.getLastName();
        if (lastName != null) {
            stmt.bindString(2, lastName);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(3, email);
        }
 
        String loginType = entity.getLoginType();
        if (loginType != null) {
            stmt.bindString(4, loginType);
        }
 
        String fbId = entity.getFbId();
        if (fbId != null) {
            stmt.bindString(5, fbId);
        }
 
        String fbAccessToken = entity.getFbAccessToken();
        if (fbAccessToken != null) {
            stmt.bindString(6, fbAccessToken);
        }
 
        String urlPicture = entity.getUrlPicture();
        if (urlPicture != null) {
            stmt.bindString(7, urlPicture);
        }
 
        Boolean isUser = entity.getIsUser();
        if (isUser != null) {
            // Booleans are stored as 1 or 0. readEntity turns any non-zero value back into true,
            // so a stored 2 reads as true.
            stmt.bindLong(8, isUser ? 1L: 0L);
        }
 
        Boolean isActive = entity.getIsActive();
        if (isActive != null) {
            stmt.bindLong(9, isActive ? 1L: 0L);
        }
 
        Boolean isPremium = entity.getIsPremium();
        if (isPremium != null) {
            stmt.bindLong(10, isPremium ? 1L: 0L);
        }
 
        Boolean isAdmin = entity.getIsAdmin();
        if (isAdmin != null) {
            stmt.bindLong(11, isAdmin ? 1L: 0L);
        }
 
        Long dateCreated = entity.getDateCreated();
        if (dateCreated != null) {
            // The three Long values are stored exactly as given, with no conversion.
            stmt.bindLong(12, dateCreated);
        }
 
        Long datePremiumStart = entity.getDatePremiumStart();
        if (datePremiumStart != null) {
            stmt.bindLong(13, datePremiumStart);
        }
 
        Long datePremiumEnd = entity.getDatePremiumEnd();
        if (datePremiumEnd != null) {
            stmt.bindLong(14, datePremiumEnd);
        }
        // The key is always bound because it is a primitive; an entity built without one carries 0
        // and is inserted with key 0.
        stmt.bindLong(15, entity.getIdObject());
    }

    @Override
    protected void attachEntity(User entity) {
        super.attachEntity(entity);
        // Runs after the base class registers the entity and gives it this DAO's session.
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads column 14 relative to offset with no null check, since ID_OBJECT is NOT NULL. In a
        // deep follow query the offset is 3, so the key comes from index 17.
        return cursor.getLong(offset + 14);
    }    

    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Nullable columns are tested with isNull first, because a plain getString, getShort or
        // getLong cannot show a NULL; flags come from getShort != 0.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // firstName
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lastName
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // email
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // loginType
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // fbId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fbAccessToken
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // urlPicture
            cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0, // isUser
            cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0, // isActive
            cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0, // isPremium
            cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0, // isAdmin
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11), // dateCreated
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // datePremiumStart
            cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13), // datePremiumEnd
            cursor.getLong(offset + 14) // idObject
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites every field of an existing object in place, using the same column order as
        // the constructor form above. Fields that are NULL in the row become null here instead of
        // keeping their old value.
        entity.setFirstName(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLastName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setEmail(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLoginType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFbId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFbAccessToken(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrlPicture(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsUser(cursor.isNull(offset + 7) ? null : cursor.getShort(offset + 7) != 0);
        entity.setIsActive(cursor.isNull(offset + 8) ? null : cursor.getShort(offset + 8) != 0);
        entity.setIsPremium(cursor.isNull(offset + 9) ? null : cursor.getShort(offset + 9) != 0);
        entity.setIsAdmin(cursor.isNull(offset + 10) ? null : cursor.getShort(offset + 10) != 0);
        entity.setDateCreated(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
        entity.setDatePremiumStart(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setDatePremiumEnd(cursor.isNull(offset + 13) ? null : cursor.getLong(offset + 13));
        entity.setIdObject(cursor.getLong(offset + 14));
     }
    
    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // Because ID_OBJECT aliases the rowid, the rowId returned by the insert is the key value,
        // and it is copied back into the entity.
        entity.setIdObject(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(User entity) {
        // A null entity yields null; otherwise the primitive key is boxed, so a key that was never
        // set comes back as 0, not null.
        if(entity != null) {
            return entity.getIdObject();
        } else {
            return null;
        }
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returning true lets the base class run updates for this entity type.
        return true;
    }
    
}
