/*
 * Keeps typed objects in a SharedPreferences file. Each entry key is entry: plus what generateKey
 * gives, and its value is a JSON Entry holding the class name, an order number and the object's
 * JSON; time: keys hold timestamps. Entry operations lock PaperCache.class, which every instance
 * shares. write and writeList take new order numbers from firstOrder and lastOrder, and readAll
 * sorts by them. Entries that fail to parse, or whose class is missing or outside the base type,
 * are skipped instead of thrown.
 */
package com.sydato.persistence.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A store of objects that outlives the app's runs, kept in the app's preferences under the
 * cache's name: one entry per object, keyed by what generateKey gives for it. Each entry keeps its
 * object's own class, so a cache of a base type reads every object back as the subclass it was
 * written as, and its place: entries are read back in the order they were written in a list,
 * and an object written on its own goes first (newest first) unless it is already there.
 * Besides the entries, the cache keeps times (ms) of its own, such as when it was last checked
 * against the server.
 */
public abstract class PaperCache<T> {
    private static final String PREFERENCES_PREFIX = "paper_cache_";
    /**
     * Entries and times share one file; the prefixes keep them apart for count, readAll and
     * deleteAll(true).
     */
    private static final String ENTRY_PREFIX = "entry:";
    private static final String TIME_PREFIX = "time:";
    private static final String LAST_UPDATE_CHECK_KEY = "last_update_check_ms";

    protected final SharedPreferences preferences;
    /**
     * writeList uses it to filter items, and toObject uses it to reject stored classes outside
     * this type.
     */
    private final Class<T> baseClass;
    private final Gson gson = new Gson();

    protected PaperCache(Context context, String name, Class<T> baseClass) {
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_PREFIX + name, Context.MODE_PRIVATE);
        this.baseClass = baseClass;
    }

    protected abstract String generateKey(T obj);

    /** How many objects the cache holds. */
    public int count() {
        // Counts keys, not readable entries, so an entry that no longer parses still counts, and
        // count can exceed the size of readAll.
        synchronized (PaperCache.class) {
            int count = 0;
            for (String key : preferences.getAll().keySet()) {
                if (key.startsWith(ENTRY_PREFIX)) {
                    count++;
                }
            }
            return count;
        }
    }

    /** Writes the object in its place, or first when the cache does not hold it yet. */
    public boolean write(T obj) {
        if (obj == null) {
            return false;
        }
        synchronized (PaperCache.class) {
            String key = ENTRY_PREFIX + generateKey(obj);
            Entry old = readEntry(key);
            // An object already held keeps its place, and a new one goes one below the smallest
            // order. In an empty cache firstOrder is 0, so the first object gets -1 and the next
            // new one gets -2, which reads back before it. An entry that no longer parses counts
            // as new.
            long order = old != null ? old.order : firstOrder() - 1;
            return preferences.edit().putString(key, toJson(obj, order)).commit();
        }
    }

    /**
     * Writes the objects in the list's order, after those the cache already holds; what is not of
     * the cache's type is left out.
     */
    public boolean writeList(List<?> list) {
        if (list == null) {
            return false;
        }
        synchronized (PaperCache.class) {
            // Numbering continues after the largest order, or from 1 when no order is above 0. In
            // a cache holding orders -1 and 2, a three-item list gets 3, 4 and 5. An item already
            // held is moved to its place in this list, and a key repeated in the list keeps its
            // last occurrence.
            long order = lastOrder();
            SharedPreferences.Editor editor = preferences.edit();
            for (Object item : list) {
                if (baseClass.isInstance(item)) {
                    T obj = baseClass.cast(item);
                    editor.putString(ENTRY_PREFIX + generateKey(obj), toJson(obj, ++order));
                }
            }
            return editor.commit();
        }
    }

    /** Removes the object; false when the cache did not hold it. */
    public boolean delete(T obj) {
        if (obj == null) {
            return false;
        }
        synchronized (PaperCache.class) {
            String key = ENTRY_PREFIX + generateKey(obj);
            // contains is checked first, so a missing object gives false instead of an empty
            // commit.
            return preferences.contains(key) && preferences.edit().remove(key).commit();
        }
    }

    public boolean deleteAll() {
        return deleteAll(false);
    }

    /** Removes every object; with saveMetadata the cache's times are kept. */
    public boolean deleteAll(boolean saveMetadata) {
        synchronized (PaperCache.class) {
            SharedPreferences.Editor editor = preferences.edit();
            for (String key : preferences.getAll().keySet()) {
                // Without saveMetadata every key is removed, times included; with it only entry:
                // keys are removed.
                if (!saveMetadata || key.startsWith(ENTRY_PREFIX)) {
                    editor.remove(key);
                }
            }
            return editor.commit();
        }
    }

    /** When the cache was last checked against the server (ms); 0 for never. */
    public long getLastTimeChecked() {
        return readTime(LAST_UPDATE_CHECK_KEY);
    }

    public void updateLastTimeChecked() {
        writeTime(LAST_UPDATE_CHECK_KEY);
    }

    /** A time the cache keeps under this name (ms); 0 when it was never written. */
    protected long readTime(String name) {
        return preferences.getLong(TIME_PREFIX + name, 0);
    }

    /** Sets the time under this name to now. */
    protected void writeTime(String name) {
        // The result of commit is not returned, so callers cannot tell whether the time was saved.
        preferences.edit().putLong(TIME_PREFIX + name, System.currentTimeMillis()).commit();
    }

    /** The object stored under the key generateKey gives, or null. */
    protected T read(String generatedKey) {
        synchronized (PaperCache.class) {
            // generatedKey must be what generateKey gives for the object; the entry: prefix is
            // added here.
            Entry entry = readEntry(ENTRY_PREFIX + generatedKey);
            return entry != null ? toObject(entry) : null;
        }
    }

    /** Every object, in the cache's order; entries that can no longer be read are left out. */
    protected List<T> readAll() {
        synchronized (PaperCache.class) {
            List<Entry> entries = new ArrayList<>();
            for (String key : preferences.getAll().keySet()) {
                if (key.startsWith(ENTRY_PREFIX)) {
                    Entry entry = readEntry(key);
                    if (entry != null) {
                        entries.add(entry);
                    }
                }
            }
            // Ascending order puts objects from write first, because their orders are negative and
            // the newest has the lowest. Objects from writeList follow, because their orders are
            // positive and in list order.
            Collections.sort(entries, (a, b) -> Long.compare(a.order, b.order));
            List<T> objects = new ArrayList<>();
            for (Entry entry : entries) {
                T obj = toObject(entry);
                // Entries whose class is missing, outside the base type, or whose JSON no longer
                // maps are dropped here.
                if (obj != null) {
                    objects.add(obj);
                }
            }
            return objects;
        }
    }

    /**
     * Starts at 0, so the result is never above 0. It reads every entry without taking the lock,
     * so callers must already hold PaperCache.class.
     */
    private long firstOrder() {
        long first = 0;
        for (Entry entry : allEntries()) {
            first = Math.min(first, entry.order);
        }
        return first;
    }

    /**
     * Starts at 0, so the result is never below 0; the same locking rule applies as for
     * firstOrder.
     */
    private long lastOrder() {
        long last = 0;
        for (Entry entry : allEntries()) {
            last = Math.max(last, entry.order);
        }
        return last;
    }

    private List<Entry> allEntries() {
        List<Entry> entries = new ArrayList<>();
        for (Map.Entry<String, ?> pref : preferences.getAll().entrySet()) {
            if (pref.getKey().startsWith(ENTRY_PREFIX)) {
                Entry entry = readEntry(pref.getKey());
                if (entry != null) {
                    entries.add(entry);
                }
            }
        }
        return entries;
    }

    /**
     * A missing key and unparseable JSON both give null, and callers treat both as no entry.
     */
    private Entry readEntry(String key) {
        String json = preferences.getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, Entry.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    private String toJson(T obj, long order) {
        Entry entry = new Entry();
        // The runtime class name is stored so that a subclass comes back as itself; renaming or
        // moving that class leaves its entries unreadable.
        entry.type = obj.getClass().getName();
        entry.order = order;
        // toJsonTree(obj) serializes by the object's runtime class, so subclass fields are kept.
        entry.value = gson.toJsonTree(obj);
        return gson.toJson(entry);
    }

    private T toObject(Entry entry) {
        try {
            Class<?> type = Class.forName(entry.type);
            // Rejects a stored class that is neither the base type nor a subtype of it, so a stray
            // entry is never cast to T.
            if (!baseClass.isAssignableFrom(type)) {
                return null;
            }
            return baseClass.cast(gson.fromJson(entry.value, type));
        } catch (ClassNotFoundException | JsonParseException | NullPointerException e) {
            return null;
        }
    }

    /** One stored object: its class, its place in the cache and its JSON. */
    private static class Entry {
        /**
         * Fixed JSON names keep stored entries readable if these fields are renamed.
         */
        @SerializedName("type")
        String type;
        @SerializedName("order")
        long order;
        @SerializedName("value")
        JsonElement value;
    }
}
