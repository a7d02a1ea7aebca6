/*
 * Entry point that wires default implementations into SyncDbMigrator and runs it, plus helpers
 * that count tables in sqlite_master.
 */
package com.sydato.persistence.migration;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.sync.SystemTimestampProvider;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

public class Utils {
    /**
     * Builds the migrator on the app session's database with system time, UUID ids and the global
     * GuideSet, then runs the whole migration.
     */
    public static void migrateToSyncDb(Context context, BaseSessionState sessionState, Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        new SyncDbMigrator(
            context,
            sessionState,
            new GuidebookDatabase(context).newAppSession().getDatabase(),
            GuideSet.get(),
            new SystemTimestampProvider(),
            new UUIDGenerator(),
            new DaoGuideEventProvider(context, eventAlarmReceiver),
            eventAlarmReceiver
        ).migrateToSyncDb();
    }

    public static int tableCount(SQLiteDatabase database) {
        int count = 0;
        // A null or closed database yields 0 rather than an error.
        if (database != null && database.isOpen()) {
            // Counts every schema row of type "table", with the type bound as a query argument.
            Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ?", new String[]{"table"});
            if (!cursor.moveToFirst()) {
                return 0;
            }
            count = cursor.getInt(0);
            cursor.close();
        }
        return count;
    }

    public static boolean tableExists(SQLiteDatabase database, String tableName) {
        boolean exists = false;
        // A null name or a null or closed database reports false; otherwise the exact name is
        // matched through a bound argument, so the name needs no quoting.
        if (tableName != null && database != null && database.isOpen()) {
            Cursor cursor = database.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[]{"table", tableName});
            if (!cursor.moveToFirst()) {
                return false;
            }
            int count = cursor.getInt(0);
            cursor.close();
            if (count > 0) {
                exists = true;
            }
        }
        return exists;
    }

    public static boolean tableExists(Database database, String tableName) {
        // Accepts only a Database backed by StandardDatabase; any other implementation fails the
        // cast with ClassCastException.
        return tableExists(((StandardDatabase) database).getSQLiteDatabase(), tableName);
    }
}
