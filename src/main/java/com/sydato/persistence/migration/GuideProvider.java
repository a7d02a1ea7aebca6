/*
 * Guide facts needed to build schedule items and reminders, independent of where the guide is
 * stored.
 */
package com.sydato.persistence.migration;

import org.joda.time.DateTimeZone;

/**
 * The facts about one guide that schedule items and reminders need.
 */
public interface GuideProvider {
    /** False when the guide is not downloaded; the other methods then have no answer. */
    boolean exists();

    int getGuideId();

    String getProductIdentifier();

    DateTimeZone getDateTimeZone();
}
