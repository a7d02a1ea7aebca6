/*
 * Describes one file to fetch and carries state shared with the downloader: a cancel flag that the
 * write loop polls, and the group it reports to. FileDownloadFlowable reaches the completion hooks
 * through parentGroup, so that field must be set before the file finishes.
 */
package com.sydato.rxdownloader;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * One file to fetch: the URL, the headers sent with it and the file it is written to. Subclasses
 * may prepare or finish the file through the before/after hooks.
 */
public class DownloadTask {
    private final String url;
    private final File file;
    /**
     * getHeaders returns this same mutable map, so callers add headers by changing it directly.
     */
    private final Map<String, String> headers = new HashMap<>();
    /**
     * Volatile because cancel is called on a different thread from the one writing the file.
     */
    private volatile boolean cancelled;

    /* package */ DownloadGroup parentGroup;

    public DownloadTask(String url, File file) {
        this.url = url;
        this.file = file;
    }

    public String getUrl() {
        return url;
    }

    public File getFile() {
        return file;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setParentGroup(DownloadGroup parentGroup) {
        this.parentGroup = parentGroup;
    }

    /**
     * Stops a running download at its next chunk; the partial file is removed.
     */
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Runs before any file of the download starts.
     */
    protected void beforeDownload() throws IOException {
    }

    /**
     * Runs once this task's file is complete on disk.
     */
    protected void afterDownload() throws IOException {
    }

    /**
     * Runs when the download this task belongs to fails or is cancelled.
     */
    protected void cleanUp() {
    }
}
