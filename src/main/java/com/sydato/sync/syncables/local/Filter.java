/*
 * A single-method contract that returns a payload of type T for the changes after a version.
 */
package com.sydato.sync.syncables.local;

/**
 * Selects the local rows changed after a version.
 */
public interface Filter<T> {
    T getChangedSince(long version);
}
