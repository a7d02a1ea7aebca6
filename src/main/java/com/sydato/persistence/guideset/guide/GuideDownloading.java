/*
 * Stands in for a guide while its bundle downloads: it builds a GuideSummary from the server's
 * GuideDetails so the inherited getters work, and keeps the details for the images and the bundle
 * size. GuideSet.isGuideDownloading recognises the download by this type.
 */
package com.sydato.persistence.guideset.guide;

import android.app.Application;
import android.content.BroadcastReceiver;

import com.sydato.models.ImageSet;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.guide.GuideDetails;

/**
 * A guide whose download has started but not finished: its details come from the server, not
 * from its bundle.
 */
public class GuideDownloading extends Guide {
    private final GuideDetails details;
    private final long size;

    public GuideDownloading(GuideBundle bundle, GuideDetails details, long size, Application application,
                            Class<? extends BroadcastReceiver> eventAlarmReceiver) {
        // summaryOf is static because it runs as an argument to super, before this object's fields
        // are set.
        super(bundle, summaryOf(details), application, eventAlarmReceiver);
        this.details = details;
        this.size = size;
    }

    private static GuideSummary summaryOf(GuideDetails details) {
        // Starts from a summary around an empty HomeGuide, then overwrites the fields Guide reads;
        // id and ownerId become strings that Guide parses back, e.g. id 17 becomes "17" and
        // getGuideId returns 17.
        GuideSummary summary = new GuideSummary(new com.sydato.persistence.home.HomeGuide());
        summary.id = String.valueOf(details.getId());
        summary.productIdentifier = details.getProductIdentifier();
        summary.name = details.getName();
        summary.ownerId = String.valueOf(details.getOwnerId());
        summary.inviteOnly = details.isInviteOnly();
        summary.loginRequired = details.isLoginRequired();
        summary.isPreview = details.isPreview();
        return summary;
    }

    /** The bundle's size in bytes. */
    public long getSize() {
        return size;
    }

    public ImageSet getIcon() {
        return details.getIcon();
    }

    public ImageSet getIconRaw() {
        return details.getIconRaw();
    }

    public ImageSet getCover() {
        return details.getCover();
    }
}
