/*
 * Answers questions about one guide by querying the DAO session of the database that
 * guide.getDatabase returns. It also keeps per-guide last-open dates in a private
 * SharedPreferences file. Menu lookups filter menu items by purpose and sort them by rank, and the
 * attendee check is that same lookup with the attendees purpose. The last-open date is written and
 * read under a key built from the guide's product identifier.
 */
package com.sydato.persistence.guide;

import android.content.Context;
import android.content.SharedPreferences;

import com.sydato.persistence.guideset.guide.Guide;

import org.joda.time.DateTime;

import java.util.List;

/**
 * Lookups in a downloaded guide's content database, and the guide's last-open date.
 */
public class GuideUtil {
    private static final String PREFERENCES = "guide_util";
    private static final String LAST_OPEN_DATE_PREFIX = "last_open_date_";
    private static final String PURPOSE_ATTENDEES = "Attendees";

    /** The guide's menu items of one purpose (such as "Schedule"), in menu order. */
    public static List<GuideMenuItem> getMenuItemsWithPurpose(Context context, Guide guide, String purpose) {
        return guide.getDatabase(context).getSession().getGuideMenuItemDao().queryBuilder()
                .where(GuideMenuItemDao.Properties.Purpose.eq(purpose))
                .orderAsc(GuideMenuItemDao.Properties.Rank)
                .list();
    }

    /** True when the guide's menu has an attendees item. */
    public static boolean isAttendeeMenuEnabled(Context context, Guide guide) {
        return !getMenuItemsWithPurpose(context, guide, PURPOSE_ATTENDEES).isEmpty();
    }

    /** The session with its dates set in the guide's time zone, or null when the guide has none such. */
    public static GuideEvent getSession(Context context, Guide guide, long eventId) {
        if (guide == null) {
            return null;
        }
        GuideEvent event = guide.getDatabase(context).getSession().getGuideEventDao().load(eventId);
        if (event != null) {
            // Dates are set only on a found event. load returns null for an unknown id, and that
            // null is returned as is.
            event.initDates(guide.getSummary().dateTimeZone);
        }
        return event;
    }

    /** When the guide was last opened; now when it never was. */
    public static DateTime getLastOpenDate(Context context, Guide guide) {
        // -1 marks a missing key, so with no stored date the method returns the current time; a
        // stored 0 reads back as the epoch instant.
        long millis = preferences(context).getLong(LAST_OPEN_DATE_PREFIX + guide.getProductIdentifier(), -1);
        return millis == -1 ? DateTime.now() : new DateTime(millis);
    }

    public static void setGuideLastOpenDate(Context context, Guide guide, DateTime date) {
        preferences(context).edit().putLong(LAST_OPEN_DATE_PREFIX + guide.getProductIdentifier(), date.getMillis()).apply();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
