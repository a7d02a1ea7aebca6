/*
 * Works out which registration or add-to-schedule state applies to a session, as a
 * RegistrationDetails value. invoke runs on the IO dispatcher and loads the guide event first. If
 * no event exists, the id is treated as an ad hoc item or meeting. Otherwise it checks whether
 * adding is allowed and initializes the event's dates. It then delegates to the limited or
 * unlimited helper depending on whether the event has a capacity. Both helpers query ScheduleUtil
 * for schedule, waitlist and registration membership, and EventLimitedData for capacity and
 * registration-window checks.
 */
package com.sydato.android.schedule.details.domain

import android.content.Context
import com.sydato.android.app.activity.guide.details.session.EventLimitedData
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.android.schedule.util.ScheduleUtilKotlin
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.DaoSession
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MyScheduleItemDao
import com.sydato.persistence.Persistence
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.util.GlobalsUtil
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import org.joda.time.LocalDateTime

class GetSessionRegistrationDetailsUseCase @Inject constructor(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val currentUserManager: CurrentUserManager
) {

    /**
     * The false and true flags passed to ScheduleUtil.getAlarmText are the same ones the ad hoc
     * path in invoke uses.
     */
    private fun getAlarmText(
        session: GuideEvent,
        myScheduleItemDao: MyScheduleItemDao?
    ): String {
        return ScheduleUtil.getAlarmText(
            session.id,
            myScheduleItemDao,
            context,
            false,
            true
        )
    }

    /**
     * The branches below are ordered, so the first match wins: not logged in, then waitlisted,
     * then registered, then registration open, then registration not yet open, and finally closed.
     */
    private fun getRegistrationStateForLimited(
        sessionId: Long,
        session: GuideEvent,
        myScheduleItemDao: MyScheduleItemDao?,
    ): RegistrationDetails {
        // Capacity-based state depends on the user's own registration, so anonymous users get a
        // single state without any schedule lookups.
        if (!currentUserManager.isLoggedIn) {
            return RegistrationDetails.LimitedNotLoggedIn
        } else {
            val limitedSession = EventLimitedData(session)

            val isAddedToMySchedule: Boolean = ScheduleUtil.isAddedToMySchedule(
                context,
                sessionId
            )

            // The waitlist and registration checks are short-circuited so that neither is queried
            // unless the session is already in My Schedule.
            val isOnWaitlist: Boolean = isAddedToMySchedule && ScheduleUtil.isOnWaitlist(
                context,
                sessionId
            )

            val isRegistered: Boolean = isAddedToMySchedule && ScheduleUtil.isRegistered(
                context,
                sessionId
            )

            // Waitlisted is tested before registered, so a waitlisted session never reaches the
            // registered state.
            if (isOnWaitlist) {
                return RegistrationDetails.LimitedWaitlisted
            } else if (isRegistered) {
                // The alarm is enabled only while the session has not started yet; for a session
                // that began ten minutes ago, this evaluates to false.
                val startDate = DateTime.now().isBefore(
                    session.getUserZonedStartTime()
                )

                val alarmText = getAlarmText(session, myScheduleItemDao)

                // If the user-zoned start time is null, the current local time is used instead, so
                // the result always carries a non-null time.
                val startTime = session.userZonedLocalStartTime ?: LocalDateTime.now()
                val sessionFull = limitedSession.isEventFull()

                return RegistrationDetails.LimitedRegistered(
                    isFull = sessionFull,
                    alarmText = alarmText,
                    startLocalDateTime = startTime,
                    isAlarmEnabled = startDate,
                )
            } else if (limitedSession.canRegister) {
                // A full event reports whether a waitlist is available, and reports no spot count.
                if (limitedSession.isEventFull()) {
                    return if (limitedSession.getWaitList()) {
                        RegistrationDetails.LimitedSessionFullWithWaitlistAvailable
                    } else {
                        RegistrationDetails.LimitedSessionFullWithNoWaitlistAvailable
                    }
                } else {
                    // A max capacity of 0 or less yields null spots left. For example, capacity 50
                    // returns getOpenSpaces(), while capacity 0 returns null.
                    val openSpots: Int? = if (limitedSession.getMaxCapacity() > 0) {
                        limitedSession.getOpenSpaces()
                    } else {
                        null
                    }
                    return RegistrationDetails.LimitedNotRegistered(
                        spotsLeft = openSpots,
                    )
                }
            } else if (limitedSession.isEventInFuture() && !limitedSession.isEventRegistrationOver()) {
                // This branch is reached when the user cannot register yet, but the event is in
                // the future and registration is not over. That means registration has not opened.
                val time = session.userZonedLocalRegistrationStartTime ?: LocalDateTime.now()
                val shouldShowStartDate = limitedSession.isRegistrationOpeningToday()
                return RegistrationDetails.LimitedRegistrationNotOpen(
                    startTime = time,
                    isRegistrationOpeningLaterToday = shouldShowStartDate,
                )
            } else {
                return RegistrationDetails.LimitedRegistrationClosed
            }
        }
    }

    /**
     * Unlimited sessions have only three states: already added, registration time still ahead, or
     * available to add.
     */
    private fun getRegistrationStateForUnlimited(
        sessionId: Long,
        session: GuideEvent,
        myScheduleItemDao: MyScheduleItemDao?
    ): RegistrationDetails {
        val unlimitedSession = EventLimitedData(session)

        if (ScheduleUtil.isAddedToMySchedule(context, sessionId)) {
            val startDate = DateTime.now().isBefore(session.getUserZonedStartTime())
            val alarmText = getAlarmText(session, myScheduleItemDao)
            val startTime = session.userZonedLocalStartTime ?: LocalDateTime.now()
            return RegistrationDetails.UnlimitedAddedToMySchedule(
                alarmText = alarmText,
                isAlarmEnabled = startDate,
                startLocalDateTime = startTime
            )
        } else if (unlimitedSession.getEventRegistrationTime() != null &&
            !unlimitedSession.getEventRegistrationTime()!!.isBeforeNow) {
            // Reached when a registration time exists and is not before now. For example, a
            // registration time of tomorrow lands here, and a registration time of yesterday falls
            // through to the else branch.
            val regStartTime = session.userZonedLocalRegistrationStartTime ?: LocalDateTime.now()
            return RegistrationDetails.UnlimitedRegistrationNotOpen(
                registrationStartTime = regStartTime
            )
        } else {
            val startTime = session.userZonedLocalStartTime ?: LocalDateTime.now()
            return RegistrationDetails.UnlimitedNotAddedToMySchedule(startTime = startTime)
        }
    }

    /**
     * Adding is blocked for preset schedule items, when allowAdd is false, or when My Schedule is
     * disabled globally.
     */
    private fun isAddToMyScheduleEnabled(
        session: GuideEvent,
        myScheduleItemDao: MyScheduleItemDao?
    ): Boolean {
        return session.allowAdd &&
            !ScheduleUtil.isPresetSchedule(session.id, myScheduleItemDao) &&
            ScheduleUtil.isMyScheduleEnabled()
    }

    suspend operator fun invoke(
        sessionId: Long,
        guideId: Long,
        isMeeting: Boolean
    ): RegistrationDetails = withContext(ioDispatcher) {
        // A new app database session is opened on each call, and its DAO may be null; that
        // nullable DAO is passed on to every helper.
        val db = GuidebookDatabase(context)
        val localSession: DaoSession? = db.newAppSession()
        val guideEvent = Persistence.GUIDE_SESSION[guideId]
            .guideEventDao
            .load(sessionId)

        // A missing guide event means the id refers to an ad hoc schedule item. isMeeting chooses
        // between a builder-ID lookup and a plain lookup.
        if (guideEvent == null) {
            val guide = Persistence.GUIDE_SESSION[guideId].guideDao.load(guideId)
            val adHocScheduleItem = if (isMeeting) {
                ScheduleUtilKotlin.getAdHocScheduleItemFromBuilderID(context.applicationContext, guide.id, sessionId)
            } else {
                ScheduleUtilKotlin.getAdHocScheduleItem(context.applicationContext, guide.id, sessionId)
            }
            if (adHocScheduleItem == null) {
                return@withContext RegistrationDetails.Unknown
            } else {
                // Alarm text is produced only when an ad hoc alarm should be shown, and
                // isAlarmEnabled below is derived from whether that text is non-null.
                val alarmText = if (ScheduleUtilKotlin.shouldShowAdHocAlarm(context, sessionId, guideId)) {
                    ScheduleUtil.getAlarmText(sessionId, GlobalsUtil.GUIDE_ID, context, false, true)
                } else null
                
                // The item's start time is converted into the guide's time zone before being taken
                // as a local date-time.
                val startDateTime = DateTime(adHocScheduleItem.startTime).withZone(
                    guide.dateTimeZone
                ).toLocalDateTime()
                val owner = ScheduleUtilKotlin.getAdHocScheduleItemOwner(context, adHocScheduleItem)

                return@withContext RegistrationDetails.AdhocAddedToMySchedule(
                    owner = owner,
                    minutesBefore = adHocScheduleItem.reminderMinutesBefore,
                    alarmText = alarmText,
                    isAlarmEnabled = alarmText != null,
                    startLocalDateTime = startDateTime
                )
            }
        }

        // This check runs before initDates, so sessions that cannot be added skip the date setup
        // entirely.
        if (!isAddToMyScheduleEnabled(guideEvent, localSession?.myScheduleItemDao)) {
            return@withContext RegistrationDetails.AddToMyScheduleDisabled
        }

        // The event's dates are initialized with the downloaded guide's time zone. This must
        // happen before the helpers read the user-zoned start and registration times.
        guideEvent.initDates(GuideSet.get().getDownloadedWithId(guideId.toInt()).summary.dateTimeZone)
        val dao = localSession?.myScheduleItemDao

        // If this event has a capacity: differentiate between full and available
        return@withContext if (ScheduleUtil.isLimitedEvent(guideEvent)) {
            // The event's own id is used here rather than the sessionId parameter.
            getRegistrationStateForLimited(
                sessionId = guideEvent.id,
                session = guideEvent,
                myScheduleItemDao = dao
            )
        }
        // Otherwise, if the event does not have a capacity: fill with add to my schedule...
        else {
            getRegistrationStateForUnlimited(
                sessionId = guideEvent.id,
                session = guideEvent,
                myScheduleItemDao = dao
            )
        }
    }
}
