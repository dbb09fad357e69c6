/*
 * Abstract SQLiteOpenHelper that binds the database version to DaoMaster.SCHEMA_VERSION and builds
 * every table on first creation; subclasses supply onUpgrade.
 */
package com.fendalor.android.ladboorapp.sqlite.daos;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public abstract class DaoOpenHelper extends SQLiteOpenHelper {
    public DaoOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory) {
        super(context, name, cursorFactory, DaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.i("greenDAO", "Creating tables for schema version " + DaoMaster.SCHEMA_VERSION);
        // onCreate only runs for a database that does not exist yet, so the if-not-exists guard is
        // not requested.
        DaoMaster.createAllTables(db, false);
    }
}
