/*
 * Turns sessions, ad hoc items and meeting invitations into ScheduleRowData for the day given at
 * construction. Sessions go through fromGuideEvent, which reads the user's schedule entry, the
 * connection count and the session's locations from the database. Ad hoc items and invitations
 * share adHocRow and carry no tracks, connections or capacity data. Times are formatted for the
 * device with DateUtil, and the header text and header id group rows that start together.
 */
package com.sydato.android.model

import android.content.Context
import com.sydato.android.app.activity.guide.details.session.EventLimitedData
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.EventConnectionDao
import com.sydato.persistence.MeetingInvitation
import com.sydato.persistence.MyScheduleItemDao
import com.sydato.persistence.guide.DaoSession
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guide.GuideEventLocationDao
import com.sydato.persistence.guide.GuideLocationDao
import com.sydato.persistence.guide.GuideTrackDao
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.util.DateUtil
import java.util.Date
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

/**
 * Builds the schedule rows of one day from sessions, the user's ad hoc items and their meeting
 * invitations: times as the device shows them, the header of each start time, track colours,
 * places, how many of the user's connections attend, and the user's reminder.
 */
class ScheduleRowDataFactory(
    private val date: LocalDate,
    private val hourOffset: Int,
    private val dateTimeZone: DateTimeZone,
    private val context: Context,
    private val trackDao: GuideTrackDao,
    private val eventConnectionDao: EventConnectionDao,
    private val eventLocationDao: GuideEventLocationDao
) {

    fun fromGuideEvent(guide: Guide, event: GuideEvent, myScheduleItemDao: MyScheduleItemDao, isPresetSchedule: Boolean): ScheduleRowData {
        // Must run before the zoned start and end are read, since it fills them from the zone this
        // factory was given.
        event.initDates(dateTimeZone)
        val start = event.userZonedStartTime.toDate()
        val end = event.userZonedEndTime?.toDate()
        // The user's schedule entry is looked up by the session id. No entry, or an entry marked
        // hidden, leaves isAdded false.
        val item = myScheduleItemDao.load(event.id)
        // Counts the connection rows for this session. A count of 3 becomes "3", and zero becomes
        // an empty string so nothing is shown.
        val connections = eventConnectionDao.queryBuilder()
            .where(EventConnectionDao.Properties.EventId.eq(event.id)).count()
        // An all-day session gets an empty start time, no end time and header id 0, so all all-day
        // rows fall under one header. A timed row's header id is its start in milliseconds, so
        // rows starting at the same moment share a header. lastDayOfMultiDay holds when start and
        // end fall on different days and the end lies on this factory's day: a session from Monday
        // 09:00 to Wednesday 17:00 is flagged only in Wednesday's list. A missing rank becomes 0,
        // and allowAdd is false only when the session says so explicitly.
        return ScheduleRowData(
            guideId = guide.guideId,
            eventId = event.id,
            rank = event.rank ?: 0,
            eventTitleString = event.name ?: "",
            startDate = start,
            endDate = end,
            eventStartTimeString = if (event.allDay == true) "" else DateUtil.getLocalizedTimeString(context, start),
            eventEndTimeString = if (event.allDay == true || end == null) null else DateUtil.getLocalizedTimeString(context, end),
            alarmString = ScheduleUtil.getAlarmText(event.id, myScheduleItemDao, context, false, true),
            trackColorsList = ScheduleUtil.getTrackColors(event, trackDao),
            headerTextString = header(start, event.allDay == true),
            headerId = if (event.allDay == true) 0L else start.time,
            connectionsCount = if (connections > 0) connections.toString() else "",
            eventLimitedData = EventLimitedData(event),
            isAdded = item != null && item.hidden != true,
            allDay = event.allDay == true,
            lastDayOfMultiDay = end != null && !DateUtil.isSameDay(start, end) && LocalDate(end) == date,
            allowAdd = event.allowAdd != false,
            locationText = locationNames(event.id),
            isPresetSchedule = isPresetSchedule,
            isAdHocEvent = false,
            isMeetingInvitation = false,
            guideEvent = event,
            adHocScheduleItem = null,
            meetingInvitation = null,
            myScheduleItem = item,
        )
    }

    /**
     * A plain ad hoc item, which may belong to a preset schedule.
     */
    fun fromAdHocEvent(item: AdHocScheduleItem, isPresetSchedule: Boolean): ScheduleRowData =
        adHocRow(item, null, isPresetSchedule)

    /**
     * A meeting invitation is shown through its ad hoc item and is never part of a preset
     * schedule.
     */
    fun fromMeetingInvitation(invitation: MeetingInvitation, item: AdHocScheduleItem): ScheduleRowData =
        adHocRow(item, invitation, false)

    /**
     * Ad hoc rows always count as added, cannot be added again, and take their place text from the
     * item's own location name. The reminder text appears only when the item sets minutes before;
     * for example, 15 is passed to getAlarmText as 15. Exactly one of isAdHocEvent and
     * isMeetingInvitation is true, chosen by whether an invitation was passed. A null guide id
     * becomes 0.
     */
    private fun adHocRow(item: AdHocScheduleItem, invitation: MeetingInvitation?, isPresetSchedule: Boolean): ScheduleRowData {
        val start: Date = item.startTime
        val end: Date? = item.endTime
        val allDay = item.allDay == true
        return ScheduleRowData(
            guideId = item.guideId ?: 0,
            eventId = item.id,
            rank = 0,
            eventTitleString = item.title ?: "",
            startDate = start,
            endDate = end,
            eventStartTimeString = if (allDay) "" else DateUtil.getLocalizedTimeString(context, start),
            eventEndTimeString = if (allDay || end == null) null else DateUtil.getLocalizedTimeString(context, end),
            alarmString = item.reminderMinutesBefore?.let { ScheduleUtil.getAlarmText(it.toLong(), context, true, true) },
            trackColorsList = null,
            headerTextString = header(start, allDay),
            headerId = if (allDay) 0L else start.time,
            connectionsCount = "",
            eventLimitedData = null,
            isAdded = true,
            allDay = allDay,
            lastDayOfMultiDay = end != null && !DateUtil.isSameDay(start, end) && LocalDate(end) == date,
            allowAdd = false,
            locationText = item.locationName,
            isPresetSchedule = isPresetSchedule,
            isAdHocEvent = invitation == null,
            isMeetingInvitation = invitation != null,
            guideEvent = null,
            adHocScheduleItem = item,
            meetingInvitation = invitation,
            myScheduleItem = null,
        )
    }

    /**
     * All-day rows share the ALL_DAY label, while a timed row is headed by its start time in the
     * device's format.
     */
    private fun header(start: Date, allDay: Boolean): String =
        if (allDay) context.getString(com.sydato.android.R.string.ALL_DAY) else DateUtil.getLocalizedTimeString(context, start)

    /**
     * Runs two queries: first the session's location links, then the locations with those ids. No
     * links gives null. Names are joined with ", ", so "Hall A" and "Room 2" give "Hall A, Room
     * 2". A missing name adds an empty piece, and an empty result becomes null.
     */
    private fun locationNames(eventId: Long): String? {
        val locationIds = eventLocationDao.queryBuilder()
            .where(GuideEventLocationDao.Properties.EventId.eq(eventId)).list().map { it.locationId }
        if (locationIds.isEmpty()) return null
        val locations = (eventLocationDao.session as DaoSession).guideLocationDao.queryBuilder()
            .where(GuideLocationDao.Properties.Id.`in`(locationIds)).list()
        return locations.joinToString(", ") { it.name ?: "" }.ifEmpty { null }
    }
}
