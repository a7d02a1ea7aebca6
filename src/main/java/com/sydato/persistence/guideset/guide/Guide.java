/*
 * Pairs a guide's bundle with its GuideSummary, turning summary fields into typed values, and
 * opens the bundle's guide.db as a GuideDatabase when asked. The receiver class is only passed
 * through to that database.
 */
package com.sydato.persistence.guideset.guide;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;

import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuideDatabase;

/**
 * A guide downloaded to the device: its bundle, and the summary read from the bundle's database.
 */
public class Guide {
    private static final String GUIDE_DATABASE = "guide.db";

    private final GuideBundle bundle;
    private final GuideSummary summary;
    private final Application application;
    private final Class<? extends BroadcastReceiver> eventAlarmReceiver;

    public Guide(GuideBundle bundle, GuideSummary summary, Application application, Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        this.bundle = bundle;
        this.summary = summary;
        this.application = application;
        this.eventAlarmReceiver = eventAlarmReceiver;
    }

    public GuideBundle getBundle() {
        return bundle;
    }

    public GuideSummary getSummary() {
        return summary;
    }

    public int getGuideId() {
        // Integer.parseInt throws NumberFormatException when the id is null or not numeric;
        // GuideSet drops guides with a null id, and GuideDownloading sets it from a number.
        return Integer.parseInt(summary.id);
    }

    public String getProductIdentifier() {
        return summary.productIdentifier;
    }

    /** The key that names the guide to the server (its product identifier). */
    public String key() {
        return getProductIdentifier();
    }

    public String getName() {
        return summary.name;
    }

    /** The owner's id; -1 when the guide names none. */
    public long getOwnerId() {
        try {
            // E.g. "42" gives 42; a null or non-numeric owner id makes Long.parseLong throw, which
            // becomes -1.
            return Long.parseLong(summary.ownerId);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public boolean getInviteOnly() {
        return summary.inviteOnly;
    }

    public boolean getLoginRequired() {
        return summary.loginRequired;
    }

    public boolean getIsPreview() {
        return summary.isPreview;
    }

    /** The guide's content database, guide.db in its bundle. */
    public GuideDatabase getDatabase(Context context) {
        // A null context falls back to the application passed in at construction.
        Context appContext = context != null ? context : application;
        // Each call builds a new GuideDatabase on the bundle's guide.db path; nothing is cached
        // here.
        return new GuideDatabase(bundle.getFilePath(GUIDE_DATABASE), appContext, eventAlarmReceiver);
    }
}
