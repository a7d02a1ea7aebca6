/*
 * Sends a Shareable through an ACTION_SEND chooser and records the share event for the guide's
 * owner. The Shareable supplies every text, the tracker event and the owner id.
 */
package com.sydato.module_common;

import android.content.Context;
import android.content.Intent;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEvent;

/**
 * Shares a piece of content as plain text through the system chooser and tracks the share
 * against the guide's owner.
 */
public class Sharer {

    private final Context context;

    public Sharer(Context context) {
        this.context = context;
    }

    public void share(Shareable shareable) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareable.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, shareable.getContent());
        context.startActivity(Intent.createChooser(intent, shareable.getShareMessage()));

        // The event is tracked once the chooser has been started, whether or not the user then
        // picks an app.
        AnalyticsTrackerUtil.trackEvent(shareable.getTrackerEvent(), shareable.getGuideOwnerId());
    }

    /**
     * What to share: the text, the subject used by mail apps, and the chooser's title.
     */
    public interface Shareable {
        String getContent();

        String getTitle();

        String getShareMessage();

        long getGuideOwnerId();

        TrackerEvent getTrackerEvent();
    }
}
