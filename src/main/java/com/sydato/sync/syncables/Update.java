/*
 * Holds a generic payload and a long version in final fields, set once by the constructor and
 * afterwards only read through the getters.
 */
package com.sydato.sync.syncables;

/**
 * What changed at a node since a given version, and the version the node is at now.
 */
public class Update<T> {
    private final T data;
    private final long version;

    public Update(T data, long version) {
        this.data = data;
        this.version = version;
    }

    public T getData() {
        return data;
    }

    public long getVersion() {
        return version;
    }
}
