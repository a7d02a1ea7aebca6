/*
 * Immutable event emitted once per written chunk; adding up one task's deltas gives the bytes
 * written for it so far.
 */
package com.sydato.rxdownloader;

/**
 * Bytes written for one task since its previous progress event.
 */
public class FileProgress {
    private final DownloadTask task;
    private final long delta;

    public FileProgress(DownloadTask task, long delta) {
        this.task = task;
        this.delta = delta;
    }

    public DownloadTask getTask() {
        return task;
    }

    public long getDelta() {
        return delta;
    }
}
