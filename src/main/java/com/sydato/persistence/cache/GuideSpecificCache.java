/*
 * Base for per-guide SnappyDB caches. The constructor names the database after the cache and the
 * guide, and the version hooks keep it at INITIAL_VERSION, clearing on upgrade and doing no
 * migration. read qualifies each key with dbName, then either hands decoding to SnappyCache with
 * valueClass or returns the raw stored value.
 */
package com.sydato.persistence.cache;

import android.content.Context;

import com.snappydb.SnappydbException;
import com.sydato.android.cache.SnappyCache;

/**
 * A cache of one guide: its entries live in a database of their own, named after the cache and
 * the guide's product identifier. Entries are read back as the value class given; a cache of
 * plain strings gives none.
 */
public abstract class GuideSpecificCache<T> extends SnappyCache<T> {
    private final Class<T> valueClass;

    protected GuideSpecificCache(Context context, String dbName, String guideProductIdentifier, Class<T> valueClass) {
        // For example, cache name interests and guide g1 give interests_g1.
        super(context, dbName + "_" + guideProductIdentifier);
        this.valueClass = valueClass;
        init();
    }

    @Override
    protected int getLatestDbVersion() {
        return INITIAL_VERSION;
    }

    @Override
    protected boolean shouldClearOnUpgrade() {
        return true;
    }

    @Override
    protected void migrate(int oldVersion, int newVersion) {
    }

    /** The entry written under this key, or null. */
    @SuppressWarnings("unchecked")
    public T read(String key) {
        // Keys are qualified with dbName and a colon, so read("5") looks up dbName:5, and a value
        // is found only if it was stored under that full key.
        String fullKey = dbName + ":" + key;
        if (valueClass != null) {
            return read(fullKey, valueClass);
        }
        // Without a value class the database is used directly, under the same class-wide lock as
        // SnappyCache. A failed open, a missing key, a read error or a failed cast all give null.
        synchronized (SnappyCache.class) {
            if (!open()) {
                return null;
            }
            try {
                return db.exists(fullKey) ? (T) db.get(fullKey) : null;
            } catch (SnappydbException | ClassCastException e) {
                return null;
            }
        }
    }
}
