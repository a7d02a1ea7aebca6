/*
 * Immutable snapshot of the total size of all files and the bytes written so far; getProgress
 * turns the two into a fraction.
 */
package com.sydato.rxdownloader;

/**
 * Bytes downloaded so far out of the total size of every file in the download.
 */
public class DownloadProgress {
    private final long totalSize;
    private final long downloaded;

    public DownloadProgress(long totalSize, long downloaded) {
        this.totalSize = totalSize;
        this.downloaded = downloaded;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getDownloaded() {
        return downloaded;
    }

    /**
     * The fraction done, from 0 to 1. Sizes the servers did not report leave the total short, so
     * the fraction is capped at 1; with no known size it stays 0.
     */
    public float getProgress() {
        if (totalSize <= 0) {
            return 0f;
        }
        // Float division avoids truncating to 0. For example, 150 written out of a known 100 gives
        // 1, not 1.5.
        return Math.min(1f, (float) downloaded / totalSize);
    }
}
