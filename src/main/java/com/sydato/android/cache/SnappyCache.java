/*
 * Generic key-value cache over SnappyDB, where subclasses supply key generation and schema
 * versioning. Every instance shares one static DB handle guarded by the SnappyCache class lock, so
 * two caches cannot use the handle at once. open() rebuilds that handle whenever it is missing,
 * closed or pointing at another database name. Objects are stored under "dbName:key" and found by
 * prefix. A single metadata object under a fixed key holds the schema version and the last
 * update-check time, and init() runs migrate() to bring the stored version in line with
 * getLatestDbVersion.
 */
package com.sydato.android.cache;

import com.snappydb.DB;
import com.snappydb.SnappyDB;

import android.content.Context;
import android.util.Log;

import com.sydato.persistence.cache.CacheMetadata;
import com.sydato.util.FileUtil;
import com.snappydb.SnappydbException;
import com.snappydb.internal.DBImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class SnappyCache<T> {
    private static final String TAG = "Cache: ";

    private static final String CACHE_DIRECTORY = "cache";
    private static final String METADATA_KEY = "__METADATA__";
    protected static final String LAST_UPDATE_CHECK_KEY = "last_update_check_ms";
    protected static final String DB_VERSION_KEY = "db_version";
    protected static final int INITIAL_VERSION = 0;
    /**
     * Shared by every subclass and instance, so each access happens under the SnappyCache class
     * lock. Caches with different dbNames reopen the handle in turn as they alternate.
     */
    protected static volatile DB db = null;
    protected String dbName = null;
    protected Context context = null;


    protected SnappyCache(Context context, String dbName) {
        this.dbName = dbName;
        // Keeps the application context rather than the caller's, since it is reused later to
        // rebuild the shared handle.
        this.context = context != null ? context.getApplicationContext() : context;
    }

    protected abstract String generateKey(T obj);

    /**
     * Returns the key at the given position among keys prefixed with dbName, or null when the
     * index is past the end or the lookup fails.
     */
    private String getKeyAtIndex(int index) {
        synchronized (SnappyCache.class) {
            if (open()) {
                try {
                    String keys[] = db.findKeys(dbName);
                    if(index >= keys.length) {
                        return null;
                    }

                    return keys[index];
                } catch (SnappydbException ignored) { }
            }
        }
        return null;
    }

    /**
     * Reads DBImpl's private dbPath by reflection to tell whether the shared handle belongs to
     * this cache. Example: a handle at ".../cache/users" with dbName "items" gives true, which
     * forces a reopen. Any reflection failure counts as the same database.
     */
    private boolean isDifferentDb() {
        boolean result = false;

        try {
            Field dbPathField = DBImpl.class.getDeclaredField("dbPath");
            dbPathField.setAccessible(true);

            String dbPath = (String) dbPathField.get(db);

            if (dbPath != null && dbName != null && !dbPath.endsWith(dbName)) {
                result = true;
            }
        } catch (NoSuchFieldException | IllegalAccessException ignored) { }


        return result;
    }

    private void migrate() {
        Integer version = (Integer) readMetadata(DB_VERSION_KEY);

        // A database with no version yet is treated as version 0.
        if (version == null) {
            // set as initial version
            version = INITIAL_VERSION;

            writeMetadata(DB_VERSION_KEY, version);
        }

        if (version < getLatestDbVersion()) {
            // In clear mode the latest version is written first, then deleteAll(true) wipes the
            // data while keeping the metadata, version included.
            if (shouldClearOnUpgrade()) {
                writeMetadata(DB_VERSION_KEY, getLatestDbVersion());
                deleteAll(true);
            } else {
                // Steps one version at a time, saving after each step. Example: stored 0, latest 2
                // runs migrate(0,1), saves 1, runs migrate(1,2), saves 2, so an interrupted run
                // resumes from the last completed step.
                while (version < getLatestDbVersion()) {
                    migrate(version, ++version);
                    writeMetadata(DB_VERSION_KEY, version);
                }
            }
        } else if (version > getLatestDbVersion()) {
            // A downgrade wipes everything first; the preserved metadata still holds the newer
            // version, so the latest version is written only afterwards.
            deleteAll(true);

            writeMetadata(DB_VERSION_KEY, getLatestDbVersion());
        }
    }

    protected abstract int getLatestDbVersion();
    protected abstract boolean shouldClearOnUpgrade();
    protected abstract void migrate(int oldVersion, int newVersion);

    /**
     * Stops at the first failed write, and items already written stay in the database.
     */
    private boolean writeList(List<T> list) {
        synchronized (SnappyCache.class) {
            if (!open() || list == null) return false;

            for(T obj : list) {
                if(!write(obj)) return false;
            }
        }

        return true;
    }

    /**
     * Returns true when there was nothing to close.
     */
    public boolean close() {
        synchronized (SnappyCache.class) {
            try {
                if (db != null && db.isOpen()) {
                    db.close();
                }
            } catch (SnappydbException e) {
                return false;
            }
        }

        return true;
    }

    public int count() {
        synchronized (SnappyCache.class) {
            // -1 marks an unavailable database or a failed count, so it is never confused with an
            // empty cache.
            if (!open()) return -1;

            try {
                return db.countKeys(dbName);
            } catch(SnappydbException e) {
                return -1;
            }
        }
    }

    public boolean delete(int index) {
        return delete(getKeyAtIndex(index));
    }

    public boolean delete(T obj) {
        synchronized (SnappyCache.class) {
            // Builds the same "dbName:key" form that write() uses.
            return obj != null && delete(String.format("%s:%s", dbName, generateKey(obj)));
        }
    }

    public boolean delete(String key) {
        synchronized (SnappyCache.class) {
            if (!open() || key == null) return false;

            try {
                // countKeys matches by prefix, so deletion happens only when exactly one key
                // starts with this string. Example: "items:1" beside "items:10" counts 2, and
                // nothing is deleted.
                int count = db.countKeys(key);

                if(count == 1) {
                    db.del(key);
                    return true;
                } else if(count > 1) {
                    Log.d(TAG, String.format("delete() more than one object found for key %s", key));
                    return false;
                } else {
                    Log.d(TAG, String.format("delete() key %s not found", key));
                    return false;
                }
            } catch (SnappydbException e) {
                return false;
            }
        }
    }

    public boolean deleteAll() {
        return deleteAll(false);
    }

    public boolean deleteAll(boolean saveMetaData) {
        try {
            CacheMetadata metadata = null;

            // Metadata is copied out before destroy(), because destroy removes every key.
            if (saveMetaData && open() && db.exists(METADATA_KEY)) {
                metadata = db.getObject(METADATA_KEY, CacheMetadata.class);
            }

            if (destroy()) {
                // The saved metadata is put back into the recreated database, which keeps the
                // schema version across a wipe.
                if (metadata != null && open()) {
                    db.put(METADATA_KEY, metadata);
                }

                // The result reports whether the database could be reopened after the wipe.
                return open();
            } else {
                return false;
            }
        } catch (SnappydbException e) {
            return false;
        }
    }

    public boolean destroy() {
        synchronized (SnappyCache.class) {
            if (!open()) return false;

            try {
                db.destroy();
            } catch (SnappydbException e) {
                return false;
            }
        }
        return true;
    }

    protected String getCacheLocationPath(Context context) {
        return FileUtil.getAppDataPath(context, CACHE_DIRECTORY);
    }

    public long getLastTimeChecked() {
        Object lastTimeChecked = readMetadata(LAST_UPDATE_CHECK_KEY);

        // Returns 0 when no check time has been recorded or the stored value is not a Long.
        if (lastTimeChecked != null && lastTimeChecked instanceof Long) {
            return (long) lastTimeChecked;
        }

        return 0;
    }

    protected void init() {
        migrate();
    }

    public boolean open() {
        synchronized (SnappyCache.class) {
            try {
                if (db == null || isDifferentDb() || !db.isOpen()) {
                    // Closes the old handle first, since only one shared handle is kept. A new one
                    // is built only when both context and dbName are set.
                    close();

                    if (this.context != null && this.dbName != null) {
                        db = new SnappyDB.Builder(this.context).directory(getCacheLocationPath(this.context)).name(this.dbName).build();
                    }

                }

                return (db != null);
            } catch (SnappydbException e) {
                return false;
            }
        }
    }

    /**
     * A position is resolved through getKeyAtIndex, so it follows the order returned by findKeys.
     */
    public T read(int index, Class cls) {
        synchronized (SnappyCache.class) {
            if (!open() || cls == null) return null;

            try {
                @SuppressWarnings("unchecked")
                T obj = (T) db.getObject(getKeyAtIndex(index), cls);
                return obj;
            } catch (SnappydbException|ClassCastException e) {
                return null;
            }
        }
    }

    public T read(String key, Class cls) {
        synchronized (SnappyCache.class) {
            if (!open() || cls == null) return null;

            try {
                // Like delete(String), this returns an object only when the key prefix matches a
                // single key; otherwise it returns null.
                if (db.countKeys(key) == 1) {
                    @SuppressWarnings("unchecked")
                    T obj = (T) db.getObject(key, cls);
                    return obj;
                } else {
                    return null;
                }
            } catch (SnappydbException|ClassCastException e) {
                return null;
            }
        }
    }

    public List<T> readAll(Class cls) {
        return readAll(cls, this.dbName);
    }

    @SuppressWarnings("unchecked")
    public List<T> readAll(Class cls, String key) {
        synchronized (SnappyCache.class) {
            List<T> list = new ArrayList<>();

            if (!open() || cls == null || key == null) {
                return list;
            }

            try {
                String[] keys = db.findKeys(key);

                // Each entry goes through read(String), so a key that is a prefix of another, such
                // as "items:1" beside "items:10", adds null to the list. The list may therefore
                // contain nulls.
                for (String matchingKey : keys) {
                    list.add(read(matchingKey, cls));
                }
            } catch (SnappydbException | ClassCastException ignored) {}
            return list;
        }
    }

    public Object readMetadata(String key) {
        synchronized (SnappyCache.class) {
            // Returns null when the database cannot open, when no metadata object exists yet, or
            // when the key has no value.
            if (!open() || key == null) return null;

            try {
                if (db.countKeys(METADATA_KEY) == 0) return null;
                CacheMetadata meta = db.getObject(METADATA_KEY, CacheMetadata.class);
                if (meta == null) return null;

                return meta.get(key);
            } catch (SnappydbException | ClassCastException e) {
                return null;
            }
        }
    }

    public void updateLastTimeChecked() {
        // Records the current wall-clock time in milliseconds, which getLastTimeChecked later
        // returns.
        writeMetadata(LAST_UPDATE_CHECK_KEY, System.currentTimeMillis());
    }

    public boolean write(T obj) {
        synchronized (SnappyCache.class) {
            if (!open() || obj == null) return false;

            // A List argument is written element by element through writeList, each element under
            // its own generated key.
            if (obj instanceof List<?>) {
                @SuppressWarnings("unchecked")
                List<T> castList = (List<T>) obj;
                return writeList(castList);
            } else {
                try {
                    // Putting an existing key replaces the stored object.
                    db.put(String.format("%s:%s", dbName, generateKey(obj)), obj);
                } catch (SnappydbException e) {
                    return false;
                }

                return true;
            }
        }
    }

    public boolean writeMetadata(String key, Object val) {
        synchronized (SnappyCache.class) {
            // Null values are rejected, so a metadata entry can never be cleared through this
            // method.
            if (!open() || key == null || val == null) return false;

            try {
                CacheMetadata meta;

                // The whole metadata object is read, changed and written back. When none exists
                // yet, an empty one is stored first.
                if (db.countKeys(METADATA_KEY) == 0) {
                    meta = new CacheMetadata();
                    db.put(METADATA_KEY, meta);
                } else {
                    meta = db.getObject(METADATA_KEY, CacheMetadata.class);
                }

                meta.add(key, val);
                db.put(METADATA_KEY, meta);
            } catch (SnappydbException e) {
                return false;
            }

            return true;
        }
    }
}
