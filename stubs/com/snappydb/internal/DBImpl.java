// Stand-in for SnappyDB's store (see ../SnappydbException.java): sorted keys in memory, written
// through to the file at dbPath. Values are Kryo's bytes, as in the library: an object is written
// with Kryo (classes need no registration) and read back as the class asked for, so a field typed
// Object gives back what was put in it.
package com.snappydb.internal;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.snappydb.DB;
import com.snappydb.SnappydbException;

import org.objenesis.strategy.StdInstantiatorStrategy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.TreeMap;

public class DBImpl implements DB {
    private final Kryo kryo = new Kryo();
    private final String dbPath;
    private TreeMap<String, byte[]> entries = new TreeMap<>();
    private boolean open = true;

    @SuppressWarnings("unchecked")
    public DBImpl(String dbPath) throws SnappydbException {
        this.dbPath = dbPath;
        // Classes without a no-argument constructor are made without running one.
        Kryo.DefaultInstantiatorStrategy instantiators = new Kryo.DefaultInstantiatorStrategy();
        instantiators.setFallbackInstantiatorStrategy(new StdInstantiatorStrategy());
        kryo.setInstantiatorStrategy(instantiators);
        File file = new File(dbPath);
        if (!file.exists()) return;
        try (Input in = new Input(new FileInputStream(file))) {
            // The whole store is read into memory on opening; the real library reads entries from
            // disk as they are asked for.
            entries = kryo.readObject(in, TreeMap.class);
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
            try (Output out = new Output(new FileOutputStream(file))) {
                kryo.writeObject(out, entries);
            }
        } catch (IOException | RuntimeException e) {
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
    public synchronized void put(String key, Object value) throws SnappydbException {
        checkOpen();
        if (key == null || value == null) throw new SnappydbException("Key and value must not be null");
        Output out = new Output(256, -1);
        kryo.writeObject(out, value);
        entries.put(key, out.toBytes());
        // Every put rewrites the whole map to the file, so the cost of a put grows with the store;
        // the real library writes only the changed entry through LevelDB.
        save();
    }

    @Override
    public synchronized void del(String key) throws SnappydbException {
        checkOpen();
        if (entries.remove(key) != null) save();
    }

    @Override
    public String get(String key) throws SnappydbException {
        return getObject(key, String.class);
    }

    @Override
    public synchronized <T> T getObject(String key, Class<T> className) throws SnappydbException {
        checkOpen();
        byte[] bytes = key != null ? entries.get(key) : null;
        if (bytes == null) throw new SnappydbException("Not found: " + key);
        try {
            return kryo.readObject(new Input(bytes), className);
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
