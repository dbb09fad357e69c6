/*
 * Concrete open helper that adds only upgrade handling to DaoOpenHelper, so stored rows do not
 * survive a change of schema version.
 */
package com.fendalor.android.ladboorapp.sqlite.daos;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public final class DevOpenHelper extends DaoOpenHelper {
    public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory cursorFactory) {
        super(context, name, cursorFactory);
    }

    /** Drops all tables and recreates them on any upgrade. */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
        // true guards each drop, so a table absent from an older schema does not fail the upgrade;
        // onCreate then rebuilds from the current DaoMaster list.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
