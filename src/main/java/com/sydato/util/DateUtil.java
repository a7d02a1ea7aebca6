/*
 * Converts between three forms of time: server ("builder") ISO strings, guide database wall-clock
 * strings and java.util.Date, and formats them for display. Parsing goes through one shared
 * Joda-Time ISO parser, mostly after spaces are turned into 'T', and the zone chosen at each step
 * decides which wall-clock time a Date encodes. builderTimeToDate and getLocalizedDate can return
 * a Date whose instant is shifted so that device-zone formatting shows the guide's local time. Day
 * tests and ranges work on calendar days in a zone, with an optional shift of the hour at which a
 * day starts.
 */
package com.sydato.util;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates as the server ("builder") and the guide databases write them, and as the app shows them.
 * Builder times are ISO 8601 instants with a 'T' and an offset; guide database times are wall-clock
 * "yyyy-MM-dd HH:mm:ss" strings in the guide's time zone.
 */
public class DateUtil {
    /**
     * Used for writing guide database times; reading them goes through the ISO parser once the
     * space becomes 'T'.
     */
    private static final String GUIDE_DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final long HOUR_MILLIS = 60 * 60 * 1000L;
    /**
     * 86,400,000 ms, used by getDateRange; HOUR_MILLIS sets the window of isInNextHour.
     */
    private static final long DAY_MILLIS = 24 * HOUR_MILLIS;

    /**
     * Writes builder times in UTC with milliseconds, for example "2024-05-01T09:00:00.000Z".
     */
    public static final DateTimeFormatter builderDateTimeFormat = ISODateTimeFormat.dateTime().withZoneUTC();

    /**
     * Accepts a date alone or a date with 'T' and a time, with or without an offset; a date alone
     * reads as midnight. Joda formatters are immutable, so one instance serves every caller.
     */
    private static final DateTimeFormatter ISO_PARSER = ISODateTimeFormat.dateTimeParser();

    public static String dateTimeToBuilderTimeString(DateTime dateTime) {
        return builderDateTimeFormat.print(dateTime);
    }

    /**
     * Keeps the offset the string was written with. A space in place of the 'T' is accepted.
     */
    public static DateTime builderTimeStringToDateTime(String builderTime) {
        // Without the replace the parser rejects "yyyy-MM-dd HH:mm:ss" text; unreadable text
        // throws IllegalArgumentException, because nothing here catches it.
        return ISO_PARSER.withOffsetParsed().parseDateTime(builderTime.trim().replace(' ', 'T'));
    }

    /**
     * For a guide whose time zone is locked the result shows the guide's wall-clock time in the
     * device's zone, so it prints as the guide's local time; otherwise it is the instant itself.
     * Null or empty text gives null.
     */
    public static Date builderTimeToDate(String builderTime, String timeZoneId, boolean timeZoneLocked) {
        if (TextUtils.isEmpty(builderTime)) {
            return null;
        }
        DateTime dateTime = builderTimeStringToDateTime(builderTime);
        if (timeZoneLocked && !TextUtils.isEmpty(timeZoneId)) {
            // Example: 09:00 UTC for a guide in a zone at UTC+2 becomes wall-clock 11:00, which
            // toDate re-reads as 11:00 in the device's zone, so a device at UTC+0 holds an instant
            // two hours later than the real one. An unknown zone id throws
            // IllegalArgumentException.
            return dateTime.withZone(DateTimeZone.forID(timeZoneId)).toLocalDateTime().toDate();
        }
        // Also taken when the zone is locked but no zone id is given.
        return dateTime.toDate();
    }

    /**
     * The instant as the guide database writes times: wall-clock time in the guide's zone (the
     * device's zone when none is given).
     */
    public static String getGuideDateString(Date date, String timeZoneId) {
        // An unknown zone id throws IllegalArgumentException from forID.
        DateTimeZone zone = TextUtils.isEmpty(timeZoneId) ? DateTimeZone.getDefault() : DateTimeZone.forID(timeZoneId);
        // Example: 09:00 UTC with a zone at UTC+2 prints as 11:00:00 on that day.
        return DateTimeFormat.forPattern(GUIDE_DATE_PATTERN).withZone(zone).print(date.getTime());
    }

    /**
     * Reads a guide database time ("yyyy-MM-dd HH:mm:ss", a 'T' also accepted) as wall-clock time
     * in the given zone; null for empty or unreadable text.
     */
    public static Date iso8601ToDate(String text, TimeZone timeZone) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            DateTimeZone zone = timeZone != null ? DateTimeZone.forTimeZone(timeZone) : DateTimeZone.getDefault();
            // The zone applies only to text without an offset, and the replace lets the database's
            // space-separated form through the ISO parser.
            return ISO_PARSER.withZone(zone).parseDateTime(text.trim().replace(' ', 'T')).toDate();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Reads an ISO 8601 time with a 'T'; without an offset it is taken as the device's local time.
     * Null for empty or unreadable text.
     */
    public static Date iso8601WithT_ToDate(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // There is no space replacement here, so the database form "yyyy-MM-dd HH:mm:ss" fails
            // to parse and gives null.
            return ISO_PARSER.parseDateTime(text.trim()).toDate();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Date parseIsoTimestamp(String text) {
        return iso8601WithT_ToDate(text);
    }

    /**
     * A guide database time read as the device's local time.
     */
    public static Date getLocalizedDate(Context context, String guideZonedTime) {
        // The guide's wall-clock text becomes the same wall-clock time on the device, whatever
        // zone the guide is in.
        return iso8601ToDate(guideZonedTime, TimeZone.getDefault());
    }

    public static String formatDateTime(Context context, Date date, int flags) {
        // flags are DateUtils FORMAT_* bits, and the text follows the device's locale and zone.
        return DateUtils.formatDateTime(context, date.getTime(), flags);
    }

    public static String formatDateRange(Context context, Date start, Date end, int flags) {
        return DateUtils.formatDateRange(context, start.getTime(), end.getTime(), flags);
    }

    public static String formatTime(Context context, Date date) {
        return DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_SHOW_TIME);
    }

    /**
     * The time in the user's 12 or 24 hour setting.
     */
    public static String getLocalizedTimeString(Context context, Date date) {
        return DateFormat.getTimeFormat(context).format(date);
    }

    public static String getLocalizedDateString(Context context, Date date) {
        return DateFormat.getMediumDateFormat(context).format(date);
    }

    public static String getDateString(Date date) {
        return java.text.DateFormat.getDateInstance(java.text.DateFormat.MEDIUM).format(date);
    }

    /**
     * "start – end" in the given zone (the device's when null). Both ends on one day give the date
     * once, for example "May 1, 2024 9:00 AM – 10:30 AM"; with showWeekday the day name leads.
     */
    public static String getDateTimeRangeString(Date start, Date end, TimeZone timeZone, boolean showWeekday) {
        TimeZone zone = timeZone != null ? timeZone : TimeZone.getDefault();
        // The formats are built on each call, so setting their zone affects nothing outside this
        // call; the weekday is taken from start only.
        java.text.DateFormat dateTime = java.text.DateFormat.getDateTimeInstance(
                java.text.DateFormat.MEDIUM, java.text.DateFormat.SHORT);
        java.text.DateFormat time = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT);
        java.text.DateFormat weekday = new SimpleDateFormat("EEEE", Locale.getDefault());
        dateTime.setTimeZone(zone);
        time.setTimeZone(zone);
        weekday.setTimeZone(zone);
        String prefix = showWeekday ? weekday.format(start) + ", " : "";
        // The day test uses the same zone as the text, so a range crossing midnight there, such as
        // 23:00 to 01:00, prints both full date-times.
        if (isSameDay(start, end, zone)) {
            return prefix + dateTime.format(start) + " – " + time.format(end);
        }
        return prefix + dateTime.format(start) + " – " + dateTime.format(end);
    }

    public static boolean isToday(Date date) {
        // Null is not today; the date is compared with the current time in the device's zone.
        return date != null && isSameDay(date, new Date());
    }

    /**
     * Same calendar day in the device's zone.
     */
    public static boolean isSameDay(Date first, Date second) {
        return isSameDay(first, second, TimeZone.getDefault());
    }

    private static boolean isSameDay(Date first, Date second, TimeZone zone) {
        DateTimeZone dateTimeZone = DateTimeZone.forTimeZone(zone);
        // Both instants become calendar dates in the zone, so 23:30 and 00:30 the next day are
        // different days though an hour apart.
        return new LocalDate(first.getTime(), dateTimeZone).equals(new LocalDate(second.getTime(), dateTimeZone));
    }

    /**
     * True from now until an hour from now.
     */
    public static boolean isInNextHour(Date date) {
        if (date == null) {
            return false;
        }
        long now = System.currentTimeMillis();
        // Half-open: exactly now counts, exactly one hour ahead does not, and past times never do.
        return date.getTime() >= now && date.getTime() < now + HOUR_MILLIS;
    }

    /**
     * Calendar days from start to end when each day begins dayOffset hours after midnight, so an
     * event ending before that hour belongs to the day before.
     */
    public static int getDaysBetween(LocalDateTime start, LocalDateTime end, int dayOffset) {
        // Example: with dayOffset 4, Monday 20:00 to Tuesday 02:00 become Monday 16:00 and Monday
        // 22:00, giving 0, while an end at Tuesday 05:00 gives 1; an end before the start gives a
        // negative count.
        return Days.daysBetween(start.minusHours(dayOffset).toLocalDate(), end.minusHours(dayOffset).toLocalDate()).getDays();
    }

    /**
     * Midnight GMT of the date.
     */
    public static Calendar localDateToGMTCalendar(LocalDate date) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // clear drops the current time of day and milliseconds the instance was created with, so
        // the result is exactly midnight.
        calendar.clear();
        // Calendar months count from 0, Joda months from 1.
        calendar.set(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        return calendar;
    }

    /**
     * How many days the range covers, counting both ends: the same day gives 1, the next day 2.
     */
    public static int getDateRange(Calendar start, Calendar end) {
        // Rounding absorbs a span an hour short or long of whole days, as across a daylight-saving
        // change in a non-GMT calendar: 47 hours rounds to 2 days, giving 3.
        return (int) Math.round((end.getTimeInMillis() - start.getTimeInMillis()) / (double) DAY_MILLIS) + 1;
    }
}
