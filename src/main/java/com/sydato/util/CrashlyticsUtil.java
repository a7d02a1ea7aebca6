/*
 * Sends crash-report context through CrashLogger. The setter methods store named keys such as
 * guide, event and object ids. sendDatabaseDebugReportForEvent adds the database version and
 * integrity-check output before logging a caught exception. enableCrashReporting enables reporting
 * and then records the commit hash and version keys.
 */
package com.sydato.util;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;
import android.util.Log;

import com.sydato.crashlogger.CrashLogger;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;

public class CrashlyticsUtil {
    public static final String KEY_GB_VERSION = "KEY_GB_VERSION";
    public static final String KEY_COMMIT_HASH = "KEY_COMMIT_HASH";
    public static final String KEY_GUIDE_DATABASE_VERSION = "KEY_GUIDE_DATABASE_VERSION";
    public static final String KEY_EVENT_ID = "KEY_EVENT_ID";
    public static final String KEY_GUIDE_ID = "KEY_GUIDE_ID";
    public static final String KEY_OBJECT_ID = "KEY_OBJECT_ID";
    public static final String KEY_OBJECT_TYPE = "KEY_OBJECT_TYPE";
    public static final String KEY_LAST_GBURL = "KEY_LAST_GBURL";

    public static void enableCrashReporting(Context context, String commitHash, String gbVersion) {
        CrashLogger.enableCrashReporting(context);
        setKeyCommitHash(commitHash);
        setGbVersion(gbVersion);
    }

    public static void setGbVersion(String version) {
        CrashLogger.setString(KEY_GB_VERSION, version);
    }

    public static void setKeyCommitHash(String hash) {
        CrashLogger.setString(KEY_COMMIT_HASH, hash);
    }

    public static void setKeyGuideDatabaseVersion(int version) {
        CrashLogger.setInt(KEY_GUIDE_DATABASE_VERSION, version);
    }

    public static void setKeyEventId(long id) {
        CrashLogger.setLong(KEY_EVENT_ID, id);
    }

    public static void setKeyGuideId(int id) {
        CrashLogger.setInt(KEY_GUIDE_ID, id);
    }

    /**
     * Accepts only text that parses as an int. Null or empty does nothing and "42" stores 42.
     * "12a" throws NumberFormatException, which is printed and leaves the key unchanged.
     */
    public static void setKeyGuideId(String idString) {
        if (!TextUtils.isEmpty(idString)) {
            try {
                CrashLogger.setInt(KEY_GUIDE_ID, Integer.parseInt(idString));
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void setKeyObjectIdAndType(long id, int type) {
        CrashLogger.setLong(KEY_OBJECT_ID, id);
        CrashLogger.setInt(KEY_OBJECT_TYPE, type);
    }

    public static void setKeyLastGbUrl(String url) {
        CrashLogger.setString(KEY_LAST_GBURL, url);
    }


    /**
     * Only StandardDatabase instances work here, because any other Database implementation makes
     * the cast throw ClassCastException.
     */
    public static void sendDatabaseDebugReportForEvent(Database db, Exception ex, long guideId, long eventId) {
        sendDatabaseDebugReportForEvent(((StandardDatabase) db).getSQLiteDatabase(), ex, guideId, eventId);
    }

    public static void sendDatabaseDebugReportForEvent(SQLiteDatabase db, Exception ex, long guideId, long eventId) {
        if (db != null) {
            try {
                setKeyGuideDatabaseVersion(db.getVersion());

                StringBuilder stringBuilder = new StringBuilder();
                Cursor c = db.rawQuery("PRAGMA integrity_check", null);

                // dumpCursor writes every row of the cursor as text into the builder, so the whole
                // check result becomes one string key.
                DatabaseUtils.dumpCursor(c, stringBuilder);
                CrashLogger.setString("DATABASE_ROW", stringBuilder.toString());
            } catch (SQLiteException ex1){
                CrashLogger.setString("DATABASE_EX", Log.getStackTraceString(ex1));
            } catch (IllegalStateException ex2) {
                CrashLogger.setString("DATABASE_EX", Log.getStackTraceString(ex2));
            } finally {
                // Zero or negative ids are treated as absent. The cast keeps only the low 32 bits,
                // so a guide id of 4294967301 is stored as 5.
                if (guideId > 0) {
                    setKeyGuideId((int) guideId);
                }

                if (eventId > 0)  {
                    setKeyEventId(eventId);
                }

                CrashLogger.logException(ex);
                ex.printStackTrace();
            }
        } else {
            if (guideId > 0) {
                setKeyGuideId((int) guideId);
            }

            if (eventId > 0)  {
                setKeyEventId(eventId);
            }

            CrashLogger.logException(ex);
            ex.printStackTrace();
        }
    }
}
