/*
 * Builds the rows shown for one schedule day. It loads that day's guide events with a raw where
 * clause, either for all events or only for my-schedule events. It can merge in ad hoc items and
 * pending meeting invitations, and can keep only rows whose title, location or description
 * contains a search text. Each remaining row then becomes a SessionForDate with a spoken
 * description and an optional registration status pill. The steps run in a fixed order: build the
 * rows, apply the search filter, then look up registration details per row, all on the IO
 * dispatcher.
 */
package com.sydato.android.schedule.domain

import android.content.Context
import android.text.TextUtils

import com.sydato.android.R.color
import com.sydato.android.R.drawable
import com.sydato.android.R.plurals
import com.sydato.android.R.string
import com.sydato.android.model.ScheduleRowData
import com.sydato.android.model.ScheduleRowDataFactory
import com.sydato.android.network.EventsForDateQuery
import com.sydato.android.schedule.details.domain.GetSessionRegistrationDetailsUseCase
import com.sydato.android.schedule.details.domain.RegistrationDetails
import com.sydato.android.schedule.details.domain.RegistrationDetails.Limited
import com.sydato.android.schedule.details.domain.RegistrationDetails.LimitedNotRegistered
import com.sydato.android.schedule.details.domain.RegistrationDetails.LimitedRegistered
import com.sydato.android.schedule.details.domain.RegistrationDetails.LimitedRegistrationClosed
import com.sydato.android.schedule.details.domain.RegistrationDetails.LimitedRegistrationNotOpen
import com.sydato.android.schedule.details.domain.RegistrationDetails.LimitedSessionFullWithNoWaitlistAvailable
import com.sydato.android.schedule.details.domain.RegistrationDetails.LimitedSessionFullWithWaitlistAvailable
import com.sydato.android.schedule.details.domain.RegistrationDetails.LimitedWaitlisted
import com.sydato.android.schedule.util.ScheduleRowDataComparator
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.android.schedule.util.ScheduleUtilKotlin
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.EventConnectionDao
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MeetingInvitation
import com.sydato.persistence.MyScheduleItemDao
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.DaoSession
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guide.GuideEventDao
import com.sydato.persistence.guide.GuideEventLocationDao
import com.sydato.persistence.guide.GuideTrackDao
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.ui.util.ColorUtil
import com.sydato.util.DateUtil

import java.util.ArrayList
import java.util.Collections
import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import org.greenrobot.greendao.query.QueryBuilder
import org.greenrobot.greendao.query.WhereCondition
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Needs an Android Context for database access, string resources and colours. Registration details
 * come from the injected use case, once per returned row.
 */
class GetSessionsForDateUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val getSessionRegistrationDetailsUseCase: GetSessionRegistrationDetailsUseCase
) {

    /**
     * Returns rows in the order produced by getLegacyScheduleRowData, after any search filtering.
     * The mapping keeps that order and adds registration data to each row.
     */
    suspend operator fun invoke(
        date: LocalDate,
        guide: Guide,
        tracks: LongArray,
        shouldFilterForMySchedule: Boolean,
        shouldIncludeAdhocItems: Boolean,
        searchFilter: String?
    ): List<SessionForDate> = withContext(ioDispatcher) {
        val trackDao = guide.getDatabase(context).session.guideTrackDao
        // The event and location DAOs come from the session looked up by guide id, while the track
        // DAO comes from the guide's own database object.
        val session = Persistence.GUIDE_SESSION.get(guide.guideId.toLong())
        val guideEventDao = session.guideEventDao
        // Opens a new app-database session on every call. It supplies the connection DAO and the
        // my-schedule DAO.
        val appDatabase = GuidebookDatabase(context).newAppSession()
        val eventConnectionDao = appDatabase.eventConnectionDao
        val guideEventLocationDao = session.guideEventLocationDao
        val myScheduleItemDao = appDatabase.myScheduleItemDao

        var scheduleRowData = getLegacyScheduleRowData(
            date = date,
            guide = guide,
            tracks = tracks,
            shouldFilterForMySchedule = shouldFilterForMySchedule,
            shouldIncludeAdhocItems = shouldIncludeAdhocItems,
            guideEventDao = guideEventDao,
            trackDao = trackDao,
            eventConnectionDao = eventConnectionDao,
            eventLocationDao = guideEventLocationDao,
            myScheduleItemDao = myScheduleItemDao
        )

        // A null or empty search text skips filtering, so "" keeps every row.
        if (searchFilter?.isNotEmpty() == true) {
            scheduleRowData = filterSearch(
                query = searchFilter,
                rowData = scheduleRowData,
                guideId = guide.guideId.toLong()
            )
        }

        // Registration details are fetched once per row, so the number of lookups grows with the
        // number of rows. Ad hoc rows get null track colours, whatever the row data holds.
        scheduleRowData.map { data ->
            val registrationDetails = getSessionRegistrationDetailsUseCase(data.eventId, guide.guideId.toLong(), false)
            SessionForDate(
                contentDescription = getContentDescription(data),
                eventTitle = data.eventTitleString,
                startDate = data.startDate,
                endDate = data.endDate,
                startTime = data.eventStartTimeString,
                endTime = data.eventEndTimeString,
                alarmString = data.alarmString,
                trackColorsList = if (!data.isAdHocEvent) data.trackColorsList else null,
                headerText = data.headerTextString,
                sessionId = data.eventId,
                headerId = data.headerId,
                isAdhoc = data.isAdHocEvent,
                meetingInvite = getMeetingInvite(data),
                locationText = data.locationText,
                connectionsCountText = data.connectionsCount,
                registrationDetails = registrationDetails,
                registrationStatusUI = getRegistrationStatusUI(registrationDetails),
            )
        }
    }

    /**
     * Requires guide.summary to be non-null: each of its three dereferences uses !!, which throws
     * otherwise. The query and the row factory get the same date, HOUR_OFFSET and guide time zone,
     * so they work from the same values.
     */
    private suspend fun getLegacyScheduleRowData(
        date: LocalDate,
        guide: Guide,
        tracks: LongArray,
        shouldFilterForMySchedule: Boolean,
        shouldIncludeAdhocItems: Boolean,
        guideEventDao: GuideEventDao,
        trackDao: GuideTrackDao,
        eventConnectionDao: EventConnectionDao,
        eventLocationDao: GuideEventLocationDao,
        myScheduleItemDao: MyScheduleItemDao
    ): List<ScheduleRowData> = withContext(ioDispatcher) {
        val data: MutableList<ScheduleRowData> = ArrayList()
        val query = EventsForDateQuery(
            date,
            HOUR_OFFSET,
            guide.guideId,
            tracks,
            guide.summary!!.dateTimeZone
        )
        // Both branches pass a raw SQL string to greenDAO as a StringCondition. The my-schedule
        // variant builds its string with help from the my-schedule DAO.
        val dateQuery: QueryBuilder<GuideEvent> =
            if (shouldFilterForMySchedule) {
                val fullQuery: String = query.getFullMyScheduleQuery(myScheduleItemDao)
                guideEventDao.queryBuilder().where(WhereCondition.StringCondition(fullQuery))
            } else {
                val fullQuery: String = query.getFullQuery()
                guideEventDao.queryBuilder().where(WhereCondition.StringCondition(fullQuery))
            }
        val scheduleRowDataFactory = ScheduleRowDataFactory(
            date,
            HOUR_OFFSET,
            guide.summary!!.dateTimeZone,
            context,
            trackDao,
            eventConnectionDao,
            eventLocationDao
        )
        val listEvents = dateQuery.list()
        // Each event's dates are initialised in the guide's time zone before the factory turns the
        // event into a row.
        for (event in listEvents) {
            event.initDates(guide.summary!!.dateTimeZone)
            data.add(scheduleRowDataFactory.fromGuideEvent(guide, event, myScheduleItemDao, false))
        }
        // Sorting happens only inside this branch. Without ad hoc items, rows stay in the order
        // returned by dateQuery.list().
        if (shouldIncludeAdhocItems) {
            // Ad Hoc Events -- add them to dataset before sorting
            val adHocScheduleItems: List<AdHocScheduleItem?>? = ScheduleUtil.getAdHocScheduleItems(
                context.applicationContext, guide.guideId, date.toDate()
            )
            if (adHocScheduleItems != null && adHocScheduleItems.isNotEmpty()) {
                for (adHocScheduleItem in adHocScheduleItems) {
                    // One ad hoc item can add two rows: one for a pending invitation and one for
                    // the item itself. A hidden item can still add its invitation row. A null
                    // entry in the list throws at the !!.
                    val meetingInvitation: MeetingInvitation? =
                        ScheduleUtilKotlin.getMyRelevantPendingMeetingInvitation(context, adHocScheduleItem!!)
                    if (meetingInvitation != null) {
                        data.add(scheduleRowDataFactory.fromMeetingInvitation(meetingInvitation, adHocScheduleItem))
                    }
                    if (!adHocScheduleItem.hidden) {
                        data.add(scheduleRowDataFactory.fromAdHocEvent(adHocScheduleItem, false))
                    }
                }
            }
            Collections.sort(data, ScheduleRowDataComparator())
        }
        data
    }

    /**
     * A null rowData returns an empty list. A row is kept when the query is a case-insensitive
     * substring of its title, location or description; for example, "keyn" matches the title
     * "Keynote". Kept rows stay in their input order. Every row triggers a database load by
     * eventId.
     */
    private fun filterSearch(
        query: String,
        rowData: List<ScheduleRowData>?,
        guideId: Long
    ): List<ScheduleRowData> {
        val filteredList: MutableList<ScheduleRowData> = java.util.ArrayList()

        // The guide is reloaded by id so its id can be passed to the ad hoc item lookup.
        val guide = Persistence.GUIDE_SESSION.get(guideId).guideDao.load(guideId)
        val guideEventDao: DaoSession = Persistence.GUIDE_SESSION.get(guideId)

        if (rowData != null) {
            for (rowItem in rowData) {
                val event = guideEventDao.guideEventDao.load(rowItem.eventId)
                // Rows without a guide event are ad hoc items; search their description instead
                val description: String = if (event != null) {
                    event.description
                } else {
                    val adHocScheduleItem = ScheduleUtilKotlin.getAdHocScheduleItem(context.applicationContext, guide.id, rowItem.eventId)
                    // When neither a guide event nor an ad hoc item is found, the description is
                    // empty, so only the title or location can match.
                    if (adHocScheduleItem != null) adHocScheduleItem.description else ""
                }

                val isFiltered = rowItem.eventTitleString.contains(query, true) ||
                        rowItem.locationText?.contains(query, true) ?: false ||
                        description.contains(query, true)

                if (isFiltered) filteredList.add(rowItem)
            }
        }

        return filteredList
    }

    /**
     * The branches are tested in order, so an all-day row never reaches the end-date checks. For
     * example, a row running 10:00 to 11:00 on the same day, with an end date and not all-day,
     * gets EVENT_SINGLE_DAY with the day text and both times. A non-empty location adds the
     * EVENT_AT text after a space.
     */
    private fun getContentDescription(scheduleRowData: ScheduleRowData): String {
        val description = if (scheduleRowData.allDay) {
            context.getString(string.EVENT_MULTI_DAY_ALL_DAY, scheduleRowData.eventTitleString)
        } else if (scheduleRowData.lastDayOfMultiDay) {
            context.getString(
                string.EVENT_MULTI_DAY_LAST_DAY,
                scheduleRowData.eventTitleString,
                getContentDescriptionDayString(scheduleRowData.endDate!!),
                DateUtil.getLocalizedTimeString(context, scheduleRowData.endDate)
            )
        } else if (scheduleRowData.endDate == null) {
            context.getString(
                string.EVENT_SINGLE_DAY_NO_END_TIME,
                scheduleRowData.eventTitleString,
                getContentDescriptionDayString(scheduleRowData.startDate),
                DateUtil.getLocalizedTimeString(context, scheduleRowData.startDate)
            )
        } else if (DateUtil.isSameDay(scheduleRowData.startDate, scheduleRowData.endDate)) {
            context.getString(
                string.EVENT_SINGLE_DAY,
                scheduleRowData.eventTitleString,
                getContentDescriptionDayString(scheduleRowData.startDate),
                DateUtil.getLocalizedTimeString(context, scheduleRowData.startDate),
                DateUtil.getLocalizedTimeString(context, scheduleRowData.endDate)
            )
        } else {
            context.getString(
                string.EVENT_MULTI_DAY_DEFAULT,
                scheduleRowData.eventTitleString,
                getContentDescriptionDayString(scheduleRowData.startDate),
                DateUtil.getLocalizedTimeString(context, scheduleRowData.startDate),
                DateUtil.getLocalizedDateString(context, scheduleRowData.endDate),
                DateUtil.getLocalizedTimeString(context, scheduleRowData.endDate)
            )
        }
        return if (!TextUtils.isEmpty(scheduleRowData.locationText)) "$description ${
            context.getString(
                string.EVENT_AT,
                scheduleRowData.locationText
            )
        }" else description
    }

    /**
     * For today the result is the TODAY string alone. For any other date it is the ON string, a
     * space, then the localized date.
     */
    private fun getContentDescriptionDayString(date: Date): String {
        return if (DateUtil.isToday(date)) {
            context.getString(string.TODAY)
        } else {
            context.getString(string.ON) + " " + DateUtil.getLocalizedDateString(context, date)
        }
    }

    /**
     * Returns an invite only when the row carries both the ad hoc item and the invitation. Either
     * alone gives null.
     */
    private fun getMeetingInvite(data: ScheduleRowData): SessionForDateMeetingInvite? {
        return if (data.adHocScheduleItem != null && data.meetingInvitation != null) {
            SessionForDateMeetingInvite(data.adHocScheduleItem!!, data.meetingInvitation!!)
        } else null
    }

    /**
     * Any details that are not Limited, null included, produce no pill. The text colour on danger
     * pills is black when danger_primary is bright and white otherwise. Normal pills always use
     * row_bgd as their text colour.
     */
    private suspend fun getRegistrationStatusUI(
        registrationDetails: RegistrationDetails?
    ): SessionForDateRegistrationStatusUI? {
        return if (registrationDetails !is Limited) {
            null
        } else {
            val textColor: Int = if (ColorUtil.isBright(context.getColor(color.danger_primary))) android.R.color.black else android.R.color.white
            // A null spotsLeft gives no pill. The count is used both to pick the plural form and
            // as its format argument, so 3 spots selects the plural form for 3 and fills in 3.
            when (registrationDetails) {
                is LimitedNotRegistered -> registrationDetails.spotsLeft?.let { spots ->
                    SessionForDateRegistrationStatusUI(
                        statusText = context.resources.getQuantityString(plurals.SESSION_SPOTS, spots, spots),
                        backgroundRes = drawable.text_pill_bgd_normal,
                        textRes = color.row_bgd
                    )
                }

                is LimitedRegistered -> {
                    // A registered user sees a FULL pill only when the session is full; otherwise
                    // no pill is shown.
                    if (registrationDetails.isFull) {
                        SessionForDateRegistrationStatusUI(
                            statusText = context.getString(string.FULL),
                            backgroundRes = drawable.text_pill_bgd_danger,
                            textRes = textColor,
                        )
                    } else {
                        null
                    }
                }

                LimitedRegistrationClosed -> SessionForDateRegistrationStatusUI(
                    statusText = context.getString(string.REGISTRATION_CLOSED),
                    backgroundRes = drawable.text_pill_bgd_danger,
                    textRes = textColor,
                )

                is LimitedRegistrationNotOpen -> {
                    // Uses a time-only format such as "2:05 PM" when registration opens later
                    // today, and a month-and-day format such as "Mar. 7" otherwise.
                    val openingTextString = if (registrationDetails.isRegistrationOpeningLaterToday) {
                        String.format(context.getString(string.REG_OPENS_TEMPLATE), SAME_DAY_FORMATTER.print(registrationDetails.startTime))
                    } else {
                        String.format(context.getString(string.REG_OPENS_TEMPLATE), FUTURE_DAY_FORMATTER.print(registrationDetails.startTime))
                    }
                    SessionForDateRegistrationStatusUI(
                        statusText = openingTextString,
                        backgroundRes = drawable.text_pill_bgd_normal,
                        textRes = color.row_bgd
                    )
                }

                // This state and the two below it produce the same danger FULL pill.
                LimitedSessionFullWithNoWaitlistAvailable -> SessionForDateRegistrationStatusUI(
                    statusText = context.getString(string.FULL),
                    backgroundRes = drawable.text_pill_bgd_danger,
                    textRes = textColor,
                )

                LimitedSessionFullWithWaitlistAvailable -> SessionForDateRegistrationStatusUI(
                    statusText = context.getString(string.FULL),
                    backgroundRes = drawable.text_pill_bgd_danger,
                    textRes = textColor,
                )

                LimitedWaitlisted -> SessionForDateRegistrationStatusUI(
                    statusText = context.getString(string.FULL),
                    backgroundRes = drawable.text_pill_bgd_danger,
                    textRes = textColor,
                )

                else -> null
            }
        }
    }

    companion object {
        /**
         * A single offset shared by the events query and the row factory.
         */
        const val HOUR_OFFSET = 0

        /**
         * Joda formatters are immutable, so one shared instance serves every call.
         */
        private val SAME_DAY_FORMATTER: DateTimeFormatter = DateTimeFormat.forPattern("h':'mm' 'aa");
        private val FUTURE_DAY_FORMATTER: DateTimeFormatter = DateTimeFormat.forPattern("MMM'. 'd");
    }
}
