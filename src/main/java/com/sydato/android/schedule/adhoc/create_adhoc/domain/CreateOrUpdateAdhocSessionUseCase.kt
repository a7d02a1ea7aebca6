/*
 * Builds an ad hoc schedule item from the form values and saves it on the IO dispatcher, either as
 * an update or as a new record. A lookup by builder ID or session ID picks the update path and
 * supplies the stored client ID, while the create path makes a fresh one. Both paths record a
 * metrics event and mark the item edited and received before writing it. The session's guest list
 * is then replaced by the given guests, and a sync runs last.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import android.content.Context

import com.sydato.android.schedule.adhoc.AdHocEventMetrics
import com.sydato.android.schedule.adhoc.AdHocSessionChangedEvent
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocGuest
import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocSelectLocation
import com.sydato.android.schedule.adhoc.util.AdHocScheduleItemUtil
import com.sydato.android.schedule.adhoc.util.AdHocScheduleUtil
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.android.schedule.util.ScheduleUtilKotlin
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.ApiUtils

import java.util.Date

import javax.inject.Inject

import org.joda.time.LocalDateTime

class CreateOrUpdateAdhocSessionUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val currentUserManager: CurrentUserManager,
    private val currentGuideManager: CurrentGuideManager
) {

    suspend operator fun invoke(
        existingSessionId: Long?,
        title: String?,
        description: String?,
        isAllDay: Boolean,
        eventStartDate: LocalDateTime,
        eventEndDate: LocalDateTime?,
        reminderMinutesBefore: Int?,
        conferenceLink: String?,
        location: AdhocSelectLocation?,
        builderId: Int?,
        meetingId: Int?,
        guests: List<AdhocGuest>?
    ): Unit = withContext(context = ioDispatcher) {

        val adHocEventMetrics = AdHocEventMetrics()

        val adHocSessionToSave = AdHocScheduleItem().apply {

            existingSessionId?.let {
                setId(it)
            }

            currentUserManager.currentUser?.let {
                setUserId(it.id)
            }

            guideId = GlobalsUtil.GUIDE_ID.toInt()

            // Throws if no guide is loaded in GlobalsUtil.GUIDE.
            productIdentifier = GlobalsUtil.GUIDE!!.productIdentifier
            setTitle(title)
            setDescription(description)
            setAllDay(isAllDay)
            setStartTime(eventStartDate.toDate())
            // An all-day event ends at its start time and ignores eventEndDate; otherwise
            // eventEndDate must be non-null or this throws.
            setEndTime((if (isAllDay) eventStartDate else eventEndDate!!).toDate())
            // A null reminder is stored as 0 minutes.
            setReminderMinutesBefore(reminderMinutesBefore ?: 0)
            setExternalLink(conferenceLink)
            setHidden(false)

            location?.let {
                setLocationName(it.name)
                // Coordinates are converted to Double; a missing lat or lng stays null.
                setLocationLat(it.lat?.toDouble())
                setLocationLon(it.lng?.toDouble())
            }

            setBuilderId(builderId)
            setMeetingId(meetingId)
        }

        // Create session or fetch session depending on which kind of operation we're doing
        if (existingSessionId != null || builderId != null) {
            // builderId wins when both IDs are set; the stored item's client ID is carried over,
            // and a missing stored item throws at the !! below.
            val adHocItem = if (builderId != null) {
                ScheduleUtilKotlin.getAdHocScheduleItemFromBuilderID(
                    context.applicationContext,
                    currentGuideManager.currentGuide!!.guideId,
                    builderId
                )
            } else {
                ScheduleUtilKotlin.getAdHocScheduleItem(
                    context.applicationContext,
                    currentGuideManager.currentGuide!!.guideId,
                    existingSessionId
                )
            }
            adHocSessionToSave.clientId = adHocItem!!.clientId

            adHocEventMetrics.trackAdHocEvent(GlobalsUtil.GUIDE_ID, "AdHocEventUpdated", eventStartDate.toDate())
            AdHocScheduleItemUtil.setEditedAndReceived(context, adHocSessionToSave)
            ScheduleUtil.updateAdHocScheduleItem(context, adHocSessionToSave, false)

            val adHocScheduleItemChangedEvent = AdHocSessionChangedEvent(adHocSessionToSave.id!!.toLong())

        } else {
            // The client ID is the device UUID string with the current epoch milliseconds appended
            // as text, not added.
            adHocSessionToSave.clientId = ApiUtils.getUUID(context) + Date().time

            adHocEventMetrics.trackAdHocEvent(GlobalsUtil.GUIDE_ID, "AdHocEventCreated", null)
            AdHocScheduleItemUtil.setEditedAndReceived(context, adHocSessionToSave)
            ScheduleUtil.insertAdHocScheduleItem(context, adHocSessionToSave)

        }

        // Read after the save; the !! below throws if the item still has no ID.
        val sessionID = adHocSessionToSave.id
        // Null guests become an empty array; guests with attendee IDs 3 and 7 give [3, 7].
        val guestIDs = guests?.map { it.attendee.id.toLong() }?.toLongArray() ?: LongArray(0)
        AdHocScheduleItemUtil.setNewGuestsAndClearOldGuests(context, sessionID!!, guestIDs)

        // Runs only after the item and its guests are written.
        AdHocScheduleUtil.syncUpDown(context)
    }
}
