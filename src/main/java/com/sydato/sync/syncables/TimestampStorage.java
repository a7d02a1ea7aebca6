/*
 * Stores one long version marker, read and replaced through a getter and a setter.
 */
package com.sydato.sync.syncables;

/**
 * Remembers the last version a Channel carried over; 0 means nothing has been synced yet.
 */
public interface TimestampStorage {
    long getTimestamp();

    void setTimestamp(long timestamp);
}
