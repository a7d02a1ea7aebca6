/*
 * Offers two routes into the device calendar. getValuesFor builds a ContentValues row for writing
 * through the calendar provider. handleAddToDeviceCalendar hands the fields to the calendar app
 * through an insert intent.
 */
package com.sydato.android.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.text.Html
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.util.GlobalsUtil
import java.util.TimeZone

/**
 * The device calendar's side of a session: the values of a calendar event for an export, and the
 * calendar app's "new event" screen filled in with a session.
 */
object CalendarContractHelper {

    /** A session as an event of the given calendar, in the guide's time zone. */
    @JvmStatic
    fun getValuesFor(context: Context, calendarId: Long, event: GuideEvent): ContentValues {
        val zone = GlobalsUtil.getGuideDateTimeZone()
        // The zoned start and end are read only after initDates has set them for the guide's zone.
        event.initDates(zone)
        val start = event.guideZonedStartTime
        // A session with no end becomes an event of zero length at its start.
        val end = event.guideZonedEndTime ?: start
        return ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, event.name)
            // HTML markup is turned into plain text and trimmed; a missing description gives an
            // empty one.
            put(CalendarContract.Events.DESCRIPTION, Html.fromHtml(event.description ?: "").toString().trim())
            put(CalendarContract.Events.DTSTART, start.millis)
            put(CalendarContract.Events.DTEND, end.millis)
            // A null all-day flag counts as not all-day.
            put(CalendarContract.Events.ALL_DAY, if (event.allDay == true) 1 else 0)
            // With no guide zone, the device's default zone is named instead.
            put(CalendarContract.Events.EVENT_TIMEZONE, (zone?.toTimeZone() ?: TimeZone.getDefault()).id)
        }
    }

    /** Opens the calendar app's new event screen with the session's title, times and place. */
    @JvmStatic
    fun handleAddToDeviceCalendar(
        context: Context,
        title: String?,
        description: String?,
        location: String?,
        isAllDay: Boolean,
        startMillis: Long?,
        endMillis: Long?
    ) {
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, title)
            .putExtra(CalendarContract.Events.DESCRIPTION, description)
            .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
            .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, isAllDay)
        // Missing times are left out of the intent rather than sent as zero.
        startMillis?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, it) }
        endMillis?.let { intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, it) }
        // NEW_TASK lets a context that is not an activity start the calendar app.
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
