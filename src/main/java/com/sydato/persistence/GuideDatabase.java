/*
 * Keeps one SQLiteOpenHelper, one greenDAO DaoMaster and one DaoSession per guide bundle path in
 * static maps that every instance shares, so all instances for the same path reuse one database
 * connection. The constructor builds all three for a path the first time it is seen, in a fixed
 * order: helper, writable database, master, session. An instance stores only its path and looks up
 * the helper on each call. The query methods run raw SQL on that helper's writable database, and
 * the public wrappers fix the location type to "gmaps" or "gb-interactive". clear drops a path's
 * entries so the next constructor rebuilds them, and reopenDatabase rebuilds them in place.
 */
package com.sydato.persistence;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.sydato.persistence.guide.DaoMaster;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.util.DateUtil;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GuideDatabase {
    private static final Map<String, SQLiteOpenHelper> DATABASES = new HashMap<>();
    private static final Map<String, DaoMaster> MASTERS = new HashMap<>();
    private static final Map<String, DaoSession> GUIDE_SESSIONS = new HashMap<>();

    private final String path;

    /**
     * Initialization is keyed on DATABASES alone. A path that already has a helper is not
     * re-initialized, and getSession later creates a missing session on demand.
     */
    public GuideDatabase(final String bundlePath, final Context context, final Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        if (!DATABASES.containsKey(bundlePath)) {
            initialize(bundlePath, context, eventAlarmReceiver);
        }

        this.path = bundlePath;
    }

    /**
     * Closes the helper and removes the path from all three maps, so the next GuideDatabase for
     * this path runs initialize again. The path must currently be open, because the helper is
     * fetched and closed before anything is removed.
     */
    public static void clear(String bundlePath) {
        DATABASES.get(bundlePath).close();

        DATABASES.remove(bundlePath);
        MASTERS.remove(bundlePath);
        GUIDE_SESSIONS.remove(bundlePath);
    }

    /**
     * Opens the helper lazily. Inside initialize the helper was just put by open, so this only
     * returns it.
     */
    private static SQLiteOpenHelper get(String bundlePath, Context context, Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        if (!DATABASES.containsKey(bundlePath)) {
            open(bundlePath, context, eventAlarmReceiver);
        }

        return DATABASES.get(bundlePath);
    }

    /**
     * Creates the DaoMaster on demand, so openSession also works for a path whose master is not
     * cached yet.
     */
    private static DaoMaster getMaster(String bundlePath, SQLiteDatabase db) {
        if (!MASTERS.containsKey(bundlePath)) {
            openMaster(bundlePath, db);
        }

        return MASTERS.get(bundlePath);
    }

    private SQLiteOpenHelper getOpenHelper() {
        return DATABASES.get(path);
    }

    /**
     * open runs unconditionally and overwrites any existing helper entry. getWritableDatabase then
     * creates or opens the file, and the master and session are built on that same database.
     * openSession relies on openMaster having run first, or getMaster creates one.
     */
    private static void initialize(String bundlePath, Context context, Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        open(bundlePath, context, eventAlarmReceiver);
        SQLiteDatabase db = get(bundlePath, context, eventAlarmReceiver).getWritableDatabase();
        openMaster(bundlePath, db);
        openSession(bundlePath, db);
    }

    @SuppressLint("NewApi")
    private static void open(String bundlePath, Context context, Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        // Builds the helper on the application context, so no shorter-lived Context is kept in the
        // static map.
        final DatabaseOpenHelperBuilder builder = new GuideDatabaseOpenHelperBuilder()
                .setContext(context.getApplicationContext())
                .setLocation(bundlePath);

        // newInstance returns a ModernDatabaseErrorHandler, which implements DatabaseErrorHandler,
        // so this cast succeeds. SQLite invokes that handler when it detects corruption in this
        // bundle's database.
        builder.setErrorHandler((DatabaseErrorHandler) GuideDatabaseErrorHandler.newInstance(context, eventAlarmReceiver));

        SQLiteOpenHelper openHelper = builder.build();
        DATABASES.put(bundlePath, openHelper);
    }

    private static void openMaster(String bundlePath, SQLiteDatabase db) {
        DaoMaster master = new DaoMaster(db);
        MASTERS.put(bundlePath, master);
    }

    private static void openSession(String bundlePath, SQLiteDatabase db) {
        // IdentityScopeType.None means the session keeps no identity cache, so each load builds
        // fresh entity objects.
        DaoSession session = getMaster(bundlePath, db).newSession(IdentityScopeType.None);
        GUIDE_SESSIONS.put(bundlePath, session);
    }

    /**
     * Finds events linked through guidebook_location_metadata to a location of the given type,
     * whose end time is later than now and whose name contains searchText. Results are distinct
     * and ordered by start date, newest first. Example: searchText "run" binds "%run%". Any % or _
     * typed by the user also act as LIKE wildcards.
     */
    private Cursor queryMapEventNames(String searchText, Guide guide, String locationType) {
        String guideTimezoneId = guide.getSummary().timeZone.getID();
        Date nowUtcDate = new Date();
        // The current instant is formatted for the guide's time zone before it is bound. SQLite's
        // datetime() then compares it with each event's endTime.
        String nowUtcDateString= DateUtil.getGuideDateString(nowUtcDate, guideTimezoneId);
        return getOpenHelper().getWritableDatabase().rawQuery("select distinct T.id, T.name, T.startTime, T.endTime from guidebook_location_metadata as LMD," +
                " guidebook_event as T, guidebook_location as L where LMD.obj_type='event' and LMD.obj_id=T.id and LMD.loc_id = L.id and datetime(T.endTime) > datetime(?)" +
                " and T.name like ? and L.locType=? order by date(T.startTime) desc", new String[]{nowUtcDateString, "%" + searchText + "%", locationType});
    }

    private Cursor queryMapLocations(String searchText, String locationType) {
        // The id column is aliased to _id, the column name Android's CursorAdapter requires.
        return getOpenHelper().getWritableDatabase().rawQuery(
            "select distinct L.id as _id, L.name as lname from guidebook_location as L where L.locType=? and L.name like ?;",
            new String[] { locationType, "%" + searchText + "%" }
        );
    }

    /**
     * Categories are held as a pipe-separated id list. The four patterns match the id as the whole
     * value, as the last item, as the first item or as a middle item. Example: id 12 binds "12",
     * "%|12", "12|%" and "%|12|%". These match "12", "3|12", "12|7" and "3|12|7", but not "112" or
     * "3|120".
     */
    private Cursor queryMapPoiCategory(String searchText, long currentCategoryId, String locationType) {
        final String categoryId = String.valueOf(currentCategoryId);
        return getOpenHelper().getWritableDatabase().rawQuery("select distinct T.id, T.name from guidebook_location_metadata as LMD," +
                " guidebook_poi as T, guidebook_location as L where LMD.obj_type='poi' and LMD.obj_id=T.id and LMD.loc_id = L.id" +
                " and (T.categories=? or T.categories like ? or T.categories like ? or T.categories like ?)" +
                " and T.name like ? and L.locType=? ",
                new String[]{categoryId, "%|" + categoryId, categoryId + "|%", "%|" + categoryId + "|%" ,"%" + searchText + "%", locationType});
    }

    /**
     * Runs initialize without checking the maps, replacing this path's helper, master and session
     * with new ones.
     */
    public static void reopenDatabase(String bundlePath, Context context, Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        initialize(bundlePath, context, eventAlarmReceiver);
    }

    public DaoSession getSession() {
        // A helper must already exist for this path. Only the session is rebuilt here, for example
        // after a clear that was followed by a new constructor call.
        if (!GUIDE_SESSIONS.containsKey(path)) {
            SQLiteDatabase db = getOpenHelper().getWritableDatabase();
            openSession(path, db);
        }

        return GUIDE_SESSIONS.get(path);
    }

    @SuppressWarnings("unused")
    public boolean isOpen() {
        return getOpenHelper().getWritableDatabase().isOpen();
    }

    public Cursor queryGoogleMapEventNames(String searchText, Guide guide) {
        return queryMapEventNames(searchText, guide, "gmaps");
    }

    public Cursor queryGoogleMapPoiCategory(String searchText, long currentCategoryId) {
        return queryMapPoiCategory(searchText, currentCategoryId, "gmaps");
    }

    /**
     * Probes the schema. If the rank column is missing, compiling the query throws SQLiteException
     * and the method returns false.
     */
    public boolean queryGuidePoiCategoryRankExists() {
        try {
            getOpenHelper().getWritableDatabase().rawQuery("select rank from guidebook_poi_category", new String[]{});
            return true;
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        return false;
    }

    public Cursor queryGuidePois(PoiQuery query, String searchText) {
        // TextUtils.isEmpty is true for null and "", so both run the unfiltered query. Otherwise
        // the search query is used, with the category as its only bound argument.
        if (TextUtils.isEmpty(searchText)) {
            return getOpenHelper().getWritableDatabase().rawQuery(query.getFullQuery(), new String[]{});
        } else {
            return getOpenHelper().getWritableDatabase().rawQuery(query.getSearchQuery(searchText), new String[]{
                    query.getCategory()
            });
        }
    }

    /**
     * True when the thumbnails query returns at least one row. The cursor is closed before returning.
     */
    public boolean queryGuidePoisThumbnailsExist(PoiQuery poiQuery) {
        Cursor cursor = getOpenHelper().getWritableDatabase().rawQuery(poiQuery.getThumbnailsExistQuery(), new String[]{});
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * The public map queries all delegate with type "gb-interactive", while the Google map
     * variants pass "gmaps".
     */
    public Cursor queryMapLocations(String searchText) {
        return queryMapLocations(searchText, "gb-interactive");
    }

    public Cursor queryMapEventNames(String searchText, Guide guide) {
        return queryMapEventNames(searchText, guide, "gb-interactive");
    }

    public Cursor queryMapPoiCategory(String searchText, long currentCategoryId) {
        return queryMapPoiCategory(searchText, currentCategoryId, "gb-interactive");
    }
}
