/*
 * Supplies one lazily made manager for the whole process. It is built by passing download_duration
 * to the TrackedSessionManager constructor.
 */
package com.sydato.persistence;

import android.content.Context;

/**
 * Times guide downloads: the download event is sent when the download ends, with its length as
 * download_duration. One manager serves the process.
 */
public class GuideSessionManager extends TrackedSessionManager {
    private static GuideSessionManager instance;

    private GuideSessionManager() {
        super("download_duration");
    }

    /** The process's manager; the context is not needed to make it. */
    public static synchronized GuideSessionManager getInstance(Context context) {
        // The method is synchronized, so threads racing on the first call still get a single
        // instance. Later calls return that instance whatever context they pass.
        if (instance == null) {
            instance = new GuideSessionManager();
        }
        return instance;
    }
}
