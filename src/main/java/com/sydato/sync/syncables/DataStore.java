/*
 * store may throw, and Channel then leaves its saved timestamp unchanged.
 */
package com.sydato.sync.syncables;

/**
 * Writes changes that came from the other side into a node.
 */
public interface DataStore<T> {
    void store(T data) throws Exception;
}
