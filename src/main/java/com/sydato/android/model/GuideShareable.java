/*
 * Builds the share payload for one guide. The content, subject and chooser text come from string
 * resources filled with the guide's name, and the content also carries a web link to the guide.
 * The tracked event records the guide's id along with the content type.
 */
package com.sydato.android.model;

import android.content.res.Resources;

import com.sydato.analytics.TrackerEvent;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.module_common.Sharer;
import com.sydato.persistence.guide.Guide;

/**
 * A guide to share: its name and its web link, tracked as a share of the guide.
 */
public class GuideShareable implements Sharer.Shareable {

    private final Resources resources;
    private final Guide guide;

    public GuideShareable(Resources resources, Guide guide) {
        this.resources = resources;
        this.guide = guide;
    }

    private String makeShareUrl() {
        // The host comes from a string resource and the path from the guide's id; for guide 42 the
        // link ends in /guide/42/.
        return String.format("http://%s/guide/%d/", resources.getString(R.string.app_host_http), guide.getId());
    }

    @Override
    public String getContent() {
        return resources.getString(R.string.SHARE_MESSAGE_GUIDE_EMAIL, guide.getName(), makeShareUrl());
    }

    @Override
    public String getTitle() {
        return resources.getString(R.string.SHARE_MESSAGE_GUIDE_EMAIL_SUBJECT, guide.getName());
    }

    @Override
    public String getShareMessage() {
        return resources.getString(R.string.SHARE_MESSAGE_CHOOSER, guide.getName());
    }

    @Override
    public long getGuideOwnerId() {
        return guide.getOwnerId();
    }

    @Override
    public TrackerEvent getTrackerEvent() {
        return new TrackerEventBuilder()
                .setEvent("SocialShare")
                .addProperty("guide_id", guide.getId())
                .addProperty("content_type", "Guide")
                .build();
    }
}
