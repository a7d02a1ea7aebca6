/*
 * A single-method contract that produces an Update from a version; implementations may throw any
 * exception.
 */
package com.sydato.sync.syncables;

/**
 * Reads what changed at a node after the given version.
 */
public interface UpdateGenerator<T> {
    Update<T> generate(long since) throws Exception;
}
