/*
 * Implementations return one long per call, such as epoch milliseconds.
 */
package com.sydato.sync.syncables;

/**
 * Supplies the time stamped on local edits.
 */
public interface TimestampProvider {
    long getTimestamp();
}
