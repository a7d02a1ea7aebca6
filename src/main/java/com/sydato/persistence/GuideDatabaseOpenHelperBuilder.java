/*
 * Makes an SQLiteOpenHelper for the guide database at location, versioned by
 * DaoMaster.SCHEMA_VERSION.
 */
package com.sydato.persistence;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sydato.persistence.guide.DaoMaster;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * Builds the open helper of a guide's guide.db. The file comes filled from the guide's bundle, so
 * opening it only adds the tables of the guide schema that the bundle lacks.
 */
public class GuideDatabaseOpenHelperBuilder extends DatabaseOpenHelperBuilder {

    @Override
    public SQLiteOpenHelper build() {
        return new SQLiteOpenHelper(context, location, null, DaoMaster.SCHEMA_VERSION, errorHandler) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // With ifNotExists true, tables already in the file are kept as they are, and only
                // absent ones are created.
                DaoMaster.createAllTables(new StandardDatabase(db), true);
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // An upgrade runs the same creation, so new tables appear, but columns of existing
                // tables are not changed and nothing is dropped.
                DaoMaster.createAllTables(new StandardDatabase(db), true);
            }
        };
    }
}
