/*
 * Keeps one value behind a synchronized get, so create runs while other callers wait rather than
 * in parallel; clear drops the value so the next get creates it again.
 */
package com.sydato.util.lazy;

/**
 * A value made on first get and kept from then on. A null result is not kept, so the next get
 * tries again.
 */
public abstract class Lazy<T> {
    private T value;

    protected abstract T create();

    public synchronized T get() {
        if (value == null) {
            value = create();
        }
        return value;
    }

    public synchronized void clear() {
        value = null;
    }
}
