/*
 * Immutable pair that FileSizeFlowable builds for each task; FileDownloadFlowable later takes the
 * task back out of it.
 */
package com.sydato.rxdownloader;

/**
 * A task together with the size its server reported, 0 when unknown.
 */
public class DownloadData {
    private final DownloadTask task;
    private final long size;

    public DownloadData(DownloadTask task, long size) {
        this.task = task;
        this.size = size;
    }

    public DownloadTask getTask() {
        return task;
    }

    public long getSize() {
        return size;
    }
}
