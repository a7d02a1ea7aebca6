// Stand-in for SnappyDB's database handle (see SnappydbException.java): the calls the app makes.
package com.snappydb;

/**
 * The real DB declares many more calls, such as getInt and findKeysBetween.
 */
public interface DB {
    void close() throws SnappydbException;

    void destroy() throws SnappydbException;

    boolean isOpen() throws SnappydbException;

    void put(String key, String value) throws SnappydbException;

    void put(String key, Object value) throws SnappydbException;

    void del(String key) throws SnappydbException;

    String get(String key) throws SnappydbException;

    <T> T getObject(String key, Class<T> className) throws SnappydbException;

    boolean exists(String key) throws SnappydbException;

    String[] findKeys(String prefix) throws SnappydbException;

    int countKeys(String prefix) throws SnappydbException;
}
