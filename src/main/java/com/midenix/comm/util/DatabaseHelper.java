/*
 * Opens the named database at DaoMaster.SCHEMA_VERSION and builds every DAO table when the file is
 * new.
 */
package com.midenix.comm.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.midenix.comm.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * Opens the app's database and creates the DAO tables on first open.
 */
public class DatabaseHelper extends DatabaseOpenHelper {

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, DaoMaster.SCHEMA_VERSION);
    }

    @Override
    public void onCreate(Database db) {
        // false means a plain CREATE TABLE without IF NOT EXISTS; onCreate runs only on an empty
        // database.
        DaoMaster.createAllTables(db, false);
    }
}
