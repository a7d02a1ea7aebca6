/*
 * Opens the app database once per process through a migrating open helper and hands out greenDAO
 * sessions on it. The first constructor call builds the helper and the DaoMaster into static
 * fields. Later instances share them, so newAppSession and getDatabase work on the same database.
 */
package com.sydato.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sydato.android.migration.Migration;
import com.sydato.android.migration.MigratorOpenHelper;

import org.greenrobot.greendao.database.StandardDatabase;

/**
 * The app's own database (notes, to-do, alerts, spaces, my schedule, sync state). One open
 * helper serves the whole process; each session made from it keeps its own identity scope.
 */
public class GuidebookDatabase {
    public static final String DATABASE_NAME = "guidebook.db";

    /**
     * The schema history, oldest first; a new step goes at the end. The first step builds the
     * tables of the greenDAO schema, leaving tables that already exist as they are.
     */
    private static final Migration[] MIGRATIONS = {
            db -> DaoMaster.createAllTables(new StandardDatabase(db), true)
    };

    private static SQLiteOpenHelper openHelper;
    private static DaoMaster daoMaster;

    public GuidebookDatabase(Context context) {
        // The class lock keeps two first calls from building two helpers. Later calls skip the
        // block and ignore their context. The application context is kept rather than the
        // caller's.
        synchronized (GuidebookDatabase.class) {
            if (daoMaster == null) {
                openHelper = new MigratorOpenHelper(context.getApplicationContext(), DATABASE_NAME, MIGRATIONS);
                // Asking for the writable database opens the file here, which is when an
                // SQLiteOpenHelper creates or upgrades the schema. The schema steps therefore run
                // during the first construction.
                daoMaster = new DaoMaster(openHelper.getWritableDatabase());
            }
        }
    }

    public DaoSession newAppSession() {
        return daoMaster.newSession();
    }

    public SQLiteDatabase getDatabase() {
        return openHelper.getWritableDatabase();
    }
}
