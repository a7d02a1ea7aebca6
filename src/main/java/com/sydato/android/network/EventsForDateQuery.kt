/*
 * Builds a WHERE clause over the guidebook_event columns under the alias T for the day and tracks
 * given at construction. getFullMyScheduleQuery narrows that clause to the ids in the user's
 * schedule.
 */
package com.sydato.android.network

import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.persistence.MyScheduleItemDao
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/**
 * The condition on the guide's sessions (guidebook_event) that lists those of one day: a day runs
 * from hourOffset hours after midnight to the same hour of the next day, in the guide's zone (the
 * sessions' times are guide-zoned); a session counts when it overlaps that span, and, when tracks
 * are given, when it is in one of them. The values are numbers and dates that this class formats.
 */
class EventsForDateQuery(
    private val date: LocalDate,
    private val hourOffset: Int,
    private val guideId: Int,
    private val tracks: LongArray,
    @Suppress("unused") private val dateTimeZone: DateTimeZone
) {

    /**
     * With hourOffset 4, the span runs from the day at 04:00:00 to the next day at 04:00:00. A
     * session from 23:00 the evening before until 05:00 counts because its end passes 04:00, while
     * one starting at 04:00 the next day does not. A session whose endTime is null counts only if
     * it starts inside the span, because a comparison with NULL is not true. Deleted sessions are
     * excluded unless deleted is NULL or 0.
     */
    fun getFullQuery(): String {
        val start = FORMAT.print(date.toLocalDateTime(org.joda.time.LocalTime.MIDNIGHT).plusHours(hourOffset))
        val end = FORMAT.print(date.plusDays(1).toLocalDateTime(org.joda.time.LocalTime.MIDNIGHT).plusHours(hourOffset))
        val where = StringBuilder()
            .append("T.\"guide_id\" = ").append(guideId)
            .append(" AND (T.\"deleted\" IS NULL OR T.\"deleted\" = 0)")
            .append(" AND datetime(T.\"startTime\") < datetime('").append(end).append("')")
            .append(" AND (datetime(T.\"startTime\") >= datetime('").append(start).append("')")
            .append(" OR datetime(T.\"endTime\") > datetime('").append(start).append("'))")
        // With no tracks, every track counts. Otherwise a session needs a guidebook_event_track
        // row linking it to one of the given track ids.
        if (tracks.isNotEmpty()) {
            where.append(" AND T.\"id\" IN (SELECT \"event_id\" FROM \"guidebook_event_track\" WHERE \"track_id\" IN (")
                .append(tracks.joinToString(",")).append("))")
        }
        return where.toString()
    }

    /** The day's sessions that are in the user's My Schedule. */
    fun getFullMyScheduleQuery(myScheduleItemDao: MyScheduleItemDao): String {
        val ids = ScheduleUtil.getMyScheduleItemEventIds(myScheduleItemDao, guideId)
        // With no ids the clause ends in IN (), which SQLite accepts and which matches nothing.
        return getFullQuery() + " AND T.\"id\" IN (" + ids.joinToString(",") + ")"
    }

    private companion object {
        /**
         * A Joda formatter is immutable, so one instance is shared. Its pattern is the text form
         * that datetime() compares against.
         */
        val FORMAT = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
    }
}
