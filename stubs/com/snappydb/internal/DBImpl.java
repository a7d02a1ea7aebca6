// Stand-in for SnappyDB's store (see ../SnappydbException.java): sorted keys in memory, written
// through to the file at dbPath as one JSON object of key to JSON value; objects go through Gson. A
// whole number read into an Object-typed member comes back as an Integer when it fits one, else a
// Long (a cache's stored version is an Integer, its timestamps Longs), as the library's typed
// serializer gives them back; any other number as a Double.
package com.snappydb.internal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.snappydb.DB;
import com.snappydb.SnappydbException;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

public class DBImpl implements DB {
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(in -> {
        String number = in.nextString();
        try {
            long whole = Long.parseLong(number);
            return whole == (int) whole ? (Number) (int) whole : (Number) whole;
        } catch (NumberFormatException e) {
            return Double.parseDouble(number);
        }
    }).create();

    private final String dbPath;
    private final TreeMap<String, String> entries = new TreeMap<>();
    private boolean open = true;

    public DBImpl(String dbPath) throws SnappydbException {
        this.dbPath = dbPath;
        File file = new File(dbPath);
        try {
            if (file.exists()) {
                Map<String, String> saved = GSON.fromJson(new String(Files.readAllBytes(file.toPath()),
                        StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() { }.getType());
                if (saved != null) entries.putAll(saved);
            }
        } catch (IOException | RuntimeException e) {
            throw new SnappydbException("Could not open " + dbPath, e);
        }
    }

    private void checkOpen() throws SnappydbException {
        if (!open) throw new SnappydbException("Database is closed");
    }

    private void save() throws SnappydbException {
        File file = new File(dbPath);
        try {
            File parent = file.getParentFile();
            if (parent != null) parent.mkdirs();
            Files.write(file.toPath(), GSON.toJson(entries).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new SnappydbException("Could not write " + dbPath, e);
        }
    }

    @Override
    public void close() {
        open = false;
    }

    @Override
    public void destroy() throws SnappydbException {
        open = false;
        entries.clear();
        File file = new File(dbPath);
        if (file.exists() && !file.delete()) throw new SnappydbException("Could not delete " + dbPath);
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    @Override
    public void put(String key, String value) throws SnappydbException {
        put(key, (Object) value);
    }

    @Override
    public void put(String key, Object value) throws SnappydbException {
        checkOpen();
        if (key == null || value == null) throw new SnappydbException("Key and value must not be null");
        entries.put(key, GSON.toJson(value));
        save();
    }

    @Override
    public void del(String key) throws SnappydbException {
        checkOpen();
        if (entries.remove(key) != null) save();
    }

    @Override
    public String get(String key) throws SnappydbException {
        return getObject(key, String.class);
    }

    @Override
    public <T> T getObject(String key, Class<T> className) throws SnappydbException {
        checkOpen();
        String json = key != null ? entries.get(key) : null;
        if (json == null) throw new SnappydbException("Not found: " + key);
        try {
            return GSON.fromJson(json, className);
        } catch (RuntimeException e) {
            throw new SnappydbException("Could not read " + key, e);
        }
    }

    @Override
    public boolean exists(String key) throws SnappydbException {
        checkOpen();
        return entries.containsKey(key);
    }

    @Override
    public String[] findKeys(String prefix) throws SnappydbException {
        checkOpen();
        return entries.subMap(prefix, true, prefix + Character.MAX_VALUE, false).keySet().toArray(new String[0]);
    }

    @Override
    public int countKeys(String prefix) throws SnappydbException {
        return findKeys(prefix).length;
    }
}
