/*
 * Base for stores that read and write keyed observable streams; write records the time of the
 * latest write across all keys, which stays 0 before any write.
 */
package com.sydato.repository;

import io.reactivex.Observable;

public abstract class Persister<KEY, DATA> {
    private long lastWriteTimeMilliseconds = 0;

    public long getLastWriteTimeMilliseconds() {
        return lastWriteTimeMilliseconds;
    }

    public final Observable<DATA> read(KEY key) {
        return readData(key);
    }

    public final void write(KEY key, Observable<DATA> data) {
        writeData(key, data);
        // Set after writeData returns, which may be before an asynchronous stream finishes.
        lastWriteTimeMilliseconds = System.currentTimeMillis();
    }

    public abstract boolean containsKey(KEY key);

    protected abstract Observable<DATA> readData(KEY key);

    protected abstract void writeData(KEY key, Observable<DATA> data);
}
