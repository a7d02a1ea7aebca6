/*
 * Static mutable fields that the app reads for the current user and the open guide. setGuide fills
 * the guide fields together, and resetIsInGuide returns every guide-scoped field to its default.
 * The two zone getters fall back to the device zone whenever any link from GUIDE to its zone is
 * null.
 */
package com.sydato.persistence.util;

import com.sydato.models.User;
import com.sydato.persistence.guideset.guide.Guide;

import org.joda.time.DateTimeZone;

import java.util.TimeZone;

/**
 * Process-wide state of the running app: the signed-in user, the guide that is open and what is
 * open inside it.
 */
public class GlobalsUtil {
    /** The signed-in user; null when nobody is signed in. */
    public static User CURRENT_USER;

    /** The guide that is open, its id and its owner's id; null and -1 outside a guide. */
    public static Guide GUIDE;
    public static long GUIDE_ID = -1;
    public static long GUIDE_OWNER_ID = -1;

    /** The open leaderboard and session; -1 when none is open. */
    public static long LEADERBOARD_ID = -1;
    public static long CURRENT_SESSION_ID = -1;

    /** Whether the open guide's latest edits are published, and when it was last published. */
    public static boolean GUIDE_IS_PUBLISHED = true;
    public static long GUIDE_LAST_PUBLISHED_MILLISECONDS = -1;

    /** Makes the guide the open one. */
    public static void setGuide(Guide guide) {
        GUIDE = guide;
        // setGuide leaves LEADERBOARD_ID, CURRENT_SESSION_ID and the publish fields as they were,
        // so opening another guide without resetIsInGuide keeps their old values.
        GUIDE_ID = guide.getGuideId();
        GUIDE_OWNER_ID = guide.getOwnerId();
    }

    /** Forgets the open guide and everything open inside it. */
    public static void resetIsInGuide() {
        GUIDE = null;
        GUIDE_ID = -1;
        GUIDE_OWNER_ID = -1;
        LEADERBOARD_ID = -1;
        CURRENT_SESSION_ID = -1;
        // These values match the field initialisers, so after a reset the guide state equals that
        // of a fresh process.
        GUIDE_IS_PUBLISHED = true;
        GUIDE_LAST_PUBLISHED_MILLISECONDS = -1;
    }

    /** Records a publish state; publishing stamps the time. */
    public static void setGuideIsPublished(boolean isPublished) {
        GUIDE_IS_PUBLISHED = isPublished;
        // Only a publish stamps the time; setting false keeps GUIDE_LAST_PUBLISHED_MILLISECONDS at
        // the previous publish.
        if (isPublished) {
            GUIDE_LAST_PUBLISHED_MILLISECONDS = System.currentTimeMillis();
        }
    }

    /** The open guide's time zone; the device's outside a guide. */
    public static DateTimeZone getGuideDateTimeZone() {
        if (GUIDE == null || GUIDE.getSummary() == null || GUIDE.getSummary().dateTimeZone == null) {
            return DateTimeZone.getDefault();
        }
        return GUIDE.getSummary().dateTimeZone;
    }

    /**
     * The zone times are shown in: the open guide's when the guide locks its times to its zone,
     * else the device's.
     */
    public static TimeZone getLockedTimeZone() {
        // All four conditions must hold. An unlocked guide, or a locked one with no zone, gives
        // TimeZone.getDefault().
        if (GUIDE != null && GUIDE.getSummary() != null && GUIDE.getSummary().timeZoneLocked && GUIDE.getSummary().timeZone != null) {
            return GUIDE.getSummary().timeZone;
        }
        return TimeZone.getDefault();
    }
}
