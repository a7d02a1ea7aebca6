// Stand-in for SnappyDB (com.snappydb:snappydb-lib): the library's LevelDB core is a native library
// built for Android devices only, which can't load on this build's JVM host. This folder keeps the
// members the app calls: a sorted key-value store kept in one file, objects stored with Kryo.
package com.snappydb;

public class SnappydbException extends Exception {
    public SnappydbException(String message) {
        super(message);
    }

    public SnappydbException(String message, Throwable cause) {
        super(message, cause);
    }
}
