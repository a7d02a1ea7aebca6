/*
 * Registers the user for a limited-capacity session or adds them to its waitlist, and turns each
 * server reply into a LimitedSessionRegistrationResponse for the caller. Both public calls first
 * load the session from the guide's local store and set its dates to the guide's time zone, then
 * call the remote data source. A successful call records an analytics event, and the reply is
 * mapped by its status. Sessions named in conflicts are also loaded from the local store. Any path
 * the mapping does not cover returns Unknown.
 */
package com.sydato.android.repo

import android.content.Context
import android.text.format.DateFormat
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.app.activity.guide.details.session.ConflictingSessionResponse
import com.sydato.android.app.activity.guide.details.session.RegistrationResponse
import com.sydato.android.repo.datasource.LimitedSessionRegistrationRemoteDataSource
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.GuideEvent
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.ApiRequestError
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.rest.rest.onError
import com.sydato.rest.rest.onSuccess
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Singleton, so the formatters below are built once. The 12/24-hour choice reflects the device
 * setting at construction and does not follow later changes to it.
 */
@Singleton
class LimitedSessionRegistrationRepo @Inject constructor(private val context: Context,
                                                         internal val remoteDataSource: LimitedSessionRegistrationRemoteDataSource,
                                                         @IoDispatcher
                                                         private val ioDispatcher: CoroutineDispatcher) {

    /**
     * Prints the weekday name, an abbreviated month and the day of the month, with no year, for
     * the NotOpenYet message.
     */
    private val registrationDateFormatter: DateTimeFormatter = DateTimeFormat.forPattern("EEEE', 'MMM' 'd")
    /**
     * k gives hours from 1 to 24 and h gives hours from 1 to 12 with an AM/PM marker, so one
     * instant prints as "15:07" or "3:07 PM".
     */
    private var registrationTimeFormatter: DateTimeFormatter = if (DateFormat.is24HourFormat(context)) {
        DateTimeFormat.forPattern("k:mm")
    } else {
        DateTimeFormat.forPattern("h:mm aa")
    }

    /**
     * Loads the conflicting session by the id in the reply and sets its dates using the time zone
     * in the downloaded guide's summary. If the load does not return a GuideEvent, the cast
     * throws.
     */
    private fun getConflictingSession(guideId: Long, conflictingSessionResponse: ConflictingSessionResponse): GuideEvent {
        val guideSession = Persistence.GUIDE_SESSION.get(guideId)
        val conflictEvent = guideSession.guideEventDao.load(conflictingSessionResponse.id) as GuideEvent
        conflictEvent.initDates(GuideSet.get().getDownloadedWithId(guideId.toInt()).summary.dateTimeZone)
        return conflictEvent
    }

    /**
     * The registration_required flag is always true here, which separates this event from
     * ScheduleWaitlist.
     */
    private fun trackScheduleRegistration(sessionId: Long, guideId: Long) {
        AnalyticsTrackerUtil.trackEvent(
            TrackerEventBuilder()
                .setEvent("ScheduleAdd")
                .addProperty("event_id", sessionId)
                .addProperty("guide_id", guideId)
                .addProperty("registration_required", true)
                .build(), GlobalsUtil.GUIDE_OWNER_ID)
    }

    private fun trackScheduleWaitlist(sessionId: Long, guideId: Long) {
        AnalyticsTrackerUtil.trackEvent(
            TrackerEventBuilder()
                .setEvent("ScheduleWaitlist")
                .addProperty("event_id", sessionId)
                .addProperty("guide_id", guideId)
                .build(), GlobalsUtil.GUIDE_OWNER_ID)
    }

    /**
     * Runs on the IO dispatcher because the local store loads are blocking. shouldClearConflicts
     * is passed straight to the server.
     */
    suspend fun register(sessionId: Long, guideId: Long, productIdentifier: String, shouldClearConflicts: Boolean): LimitedSessionRegistrationResponse = withContext(ioDispatcher) {
        val guideEventLoaded = Persistence.GUIDE_SESSION.get(guideId).guideEventDao.load(sessionId) as GuideEvent
        // The start times and registration times read below are only usable after initDates has
        // run with the guide's time zone.
        guideEventLoaded.initDates(Persistence.GUIDE_SESSION.get(guideId).guideDao.load(guideId).dateTimeZone)
        // Unknown is the fallback for every reply left unmatched, including successful replies
        // whose status is neither 3 nor 5.
        var result: LimitedSessionRegistrationResponse = LimitedSessionRegistrationResponse.Unknown
        remoteDataSource.registerForSession(sessionId, productIdentifier, shouldClearConflicts).onSuccess { registrationResponse ->
            trackScheduleRegistration(sessionId, guideId)
            // The analytics event above is recorded for any successful reply, before this status
            // check runs.
            if (registrationResponse.status == 3 ||
                    registrationResponse.status == 5) {
                // A conflicting session on a successful reply maps to
                // RegisteredWithConflictCleared, not to an error.
                if(registrationResponse.conflictingSession == null) {
                    result = LimitedSessionRegistrationResponse.Registered(
                        registrationResponse.myScheduleItem,
                        guideEventLoaded.userZonedLocalStartTime
                    )
                } else {
                    result = LimitedSessionRegistrationResponse.RegisteredWithConflictCleared(
                        registrationResponse.myScheduleItem,
                        getConflictingSession(guideId, registrationResponse.conflictingSession),
                        guideEventLoaded.userZonedLocalStartTime
                    )
                }
            }
        }.onError { error ->
            if(error is ApiRequestError.NetworkError) {
                val body = error.errorBody
                val code = error.code
                // HTTP 409 Conflict carries a registration response in its body
                if (code == 409 && body != null) {
                    val gson = RetrofitProvider.getGson()
                    val registrationResponse = gson.fromJson(body.charStream(), RegistrationResponse::class.java)
                    if (registrationResponse != null) {
                        val conflictingSession = registrationResponse.conflictingSession
                        // Status 2 and status 9 both need a conflicting session. If the reply
                        // omits it, neither branch matches and the result stays Unknown.
                        if (registrationResponse.status == 2 && conflictingSession != null) {
                            result = LimitedSessionRegistrationResponse.RegistrationConflict(
                                getConflictingSession(
                                    guideId,
                                    conflictingSession
                                )
                            )
                        } else if (registrationResponse.status == 1) {
                            // The server reply does not say whether a waitlist exists. That comes
                            // from the locally stored session's waitlist flag.
                            if (guideEventLoaded.waitlist) {
                                result = LimitedSessionRegistrationResponse.WaitlistAvailable
                            } else {
                                result = LimitedSessionRegistrationResponse.WaitlistNotAvailable
                            }
                        } else if (registrationResponse.status == 8) {
                            result = LimitedSessionRegistrationResponse.RegistrationClosed
                        } else if (registrationResponse.status == 7) {
                            // If the session has no registration start time, the current local
                            // time is printed in its place.
                            result = LimitedSessionRegistrationResponse.NotOpenYet(
                                registrationDateFormatter.print(
                                    guideEventLoaded.userZonedLocalRegistrationStartTime ?: LocalDateTime.now()
                                ),
                                registrationTimeFormatter.print(
                                    guideEventLoaded.userZonedLocalRegistrationStartTime ?: LocalDateTime.now()
                                )
                            )
                        } else if (registrationResponse.status == 0) {
                            result = LimitedSessionRegistrationResponse.Unknown
                        } else if (registrationResponse.status == 9 && conflictingSession != null) {
                            result = LimitedSessionRegistrationResponse.PresetConflict(
                                getConflictingSession(
                                    guideId,
                                    conflictingSession
                                )
                            )
                        }
                    }
                }
            }
        }
        return@withContext result
    }

    /**
     * Works like register, but there is no error handling, so every failed call returns Unknown.
     */
    suspend fun waitlist(sessionId: Long, guideId: Long, productIdentifier: String, shouldClearConflicts: Boolean): LimitedSessionRegistrationResponse = withContext(ioDispatcher) {
        val guideEventLoaded = Persistence.GUIDE_SESSION.get(guideId).guideEventDao.load(sessionId) as GuideEvent
        guideEventLoaded.initDates(Persistence.GUIDE_SESSION.get(guideId).guideDao.load(guideId).dateTimeZone)
        var result: LimitedSessionRegistrationResponse = LimitedSessionRegistrationResponse.Unknown
        // On success the user's waitlisted My Schedule item comes back, with the session it overlaps.
        remoteDataSource.waitlistForSession(sessionId, productIdentifier, shouldClearConflicts).onSuccess { response ->
            trackScheduleWaitlist(sessionId, guideId)
            // A non-null conflicting session selects the WithConflict variant. Its event is loaded
            // locally in the same way as in register.
            result = response.conflictingSession?.let {
                LimitedSessionRegistrationResponse.AddedToWaitListWithConflict(response.myScheduleItem, getConflictingSession(guideId, it))
            } ?: LimitedSessionRegistrationResponse.AddedToWaitList(response.myScheduleItem)
        }
        return@withContext result
    }

}
