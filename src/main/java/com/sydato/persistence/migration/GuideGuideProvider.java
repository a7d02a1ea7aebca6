/*
 * Answers GuideProvider from a downloaded guide held in the guide set. The int and
 * content-database constructors look the guide up; when it is not downloaded, the provider holds
 * null and exists() is false.
 */
package com.sydato.persistence.migration;

import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;

import org.joda.time.DateTimeZone;

/**
 * A GuideProvider backed by a downloaded guide of the guide set.
 */
public class GuideGuideProvider implements GuideProvider {
    private final Guide guide;

    public GuideGuideProvider(Guide guide) {
        this.guide = guide;
    }

    /** The downloaded guide with this id. */
    public GuideGuideProvider(int guideId) {
        // Null both when no guide set is loaded and when the guide is not downloaded; exists()
        // then reports false.
        this(GuideSet.get() == null ? null : GuideSet.get().getDownloadedWithId(guideId));
    }

    /** The downloaded guide whose content database holds this guide row. */
    public GuideGuideProvider(com.sydato.persistence.guide.Guide guide) {
        // The content-database guide row's id is used as the downloaded guide's id.
        this(guide.getId().intValue());
    }

    @Override
    public boolean exists() {
        return guide != null;
    }

    @Override
    public int getGuideId() {
        // Like the getters below, this dereferences the guide, so callers must check exists()
        // first.
        return guide.getGuideId();
    }

    @Override
    public String getProductIdentifier() {
        return guide.getProductIdentifier();
    }

    @Override
    public DateTimeZone getDateTimeZone() {
        // The zone comes from the guide's summary.
        return guide.getSummary().dateTimeZone;
    }
}
