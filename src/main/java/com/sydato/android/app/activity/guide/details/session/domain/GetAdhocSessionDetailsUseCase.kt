/*
 * Assembles everything the detail screen needs for an ad-hoc session or meeting, running on the
 * injected IO dispatcher. invoke looks up the schedule item and stops early with NotSynced when
 * the item is missing, or with Deleted when it is marked deleted. Otherwise it gathers the
 * location, the times in the guide's zone, the owner, the user's invitation and the guest ids into
 * a Success result. getLocationDetails turns the item's flat location fields into a Location and
 * map pins.
 */
package com.sydato.android.app.activity.guide.details.session.domain

import android.content.Context
import com.sydato.android.app.activity.guide.details.poi.domain.LocationDetails
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.android.schedule.util.ScheduleUtilKotlin
import com.sydato.android.controller.Pin
import com.sydato.persistence.guideset.guide.Location
import com.sydato.android.persistence.PinFactory
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.Persistence
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.guide.DaoSession
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import javax.inject.Inject

class GetAdhocSessionDetailsUseCase @Inject constructor(
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
    private val currentUserManager: CurrentUserManager,
) {

    internal fun getLocationDetails(
        adHocScheduleItem: AdHocScheduleItem,
        daoSession: DaoSession,
        guideId: Long,
    ): LocationDetails? {
        // Without a location name the item gets no location details at all, even if coordinates
        // are set.
        if (adHocScheduleItem.locationName.isNullOrEmpty()) {
            return null
        }
        val location = Location()
        location.name = adHocScheduleItem.locationName
        location.address = adHocScheduleItem.locationAddress

        // Coordinates are copied only when present; otherwise the Location keeps whatever latitude
        // and longitude it was constructed with.
        adHocScheduleItem.locationLat?.let { location.latitude = it.toDouble() }
        adHocScheduleItem.locationLon?.let { location.longitude = it.toDouble() }
        location.street = adHocScheduleItem.locationStreet
        location.city = adHocScheduleItem.locationCity
        location.zipcode = adHocScheduleItem.locationZipcode
        location.state = adHocScheduleItem.locationState
        location.country = adHocScheduleItem.locationCountry

        // Pins are built from a one-element list and tagged with the schedule item's id.
        val pins: ArrayList<Pin> = daoSession.let { daoSession ->
            val locations = ArrayList<Location>()
            locations.add(location)
            val factory = PinFactory(daoSession)
            factory.fromAdHocEventLocations(locations, adHocScheduleItem.id)
        }

        // Falls back to the location name when no address is set
        val address = adHocScheduleItem.locationAddress
            ?: adHocScheduleItem.locationName

        return LocationDetails(
            pins,
            address,
            location.latitude.toFloat(),
            location.longitude.toFloat(),
            guideId
        )
    }

    suspend operator fun invoke(
        sessionId: Long,
        guideId: Long,
        isMeeting: Boolean,
    ): AdhocSessionDetailsResult = withContext(ioDispatcher) {
        // The !! makes a registered DAO session for guideId a precondition; without one this
        // throws a NullPointerException.
        val daoSession = Persistence.GUIDE_SESSION[guideId]!!
        val guide = daoSession.guideDao.load(guideId)

        // Looked up by the loaded guide's id rather than by the parameter; this is the session
        // later passed on for building pins.
        val guideDaoSession = Persistence.GUIDE_SESSION[guide.id]!!
        // Meetings are resolved by builder id and other sessions by their own id; a null from
        // either lookup yields NotSynced.
        val scheduleItem = if (isMeeting) {
            ScheduleUtilKotlin.getAdHocScheduleItemFromBuilderID(context.applicationContext, guide.id, sessionId)
        } else {
            ScheduleUtilKotlin.getAdHocScheduleItem(context.applicationContext, guide.id, sessionId)
        } ?: return@withContext AdhocSessionDetailsResult.NotSynced

        val deleted = ScheduleUtil.isMeetingDeleted(context, scheduleItem)
        if (deleted) {
            return@withContext AdhocSessionDetailsResult.Deleted
        }

        val locationDetails = getLocationDetails(scheduleItem, guideDaoSession, guideId)
        // The stored instants are shifted into the guide's time zone before the zone is dropped.
        // For example, a start at 12:00 UTC for a guide set to UTC+2 becomes 14:00 local time.
        val startTime = DateTime(scheduleItem.startTime)
            .withZone(guide.dateTimeZone)
            .toLocalDateTime()

        val endTime = DateTime(scheduleItem.endTime)
            .withZone(guide.dateTimeZone)
            .toLocalDateTime()

        // A missing owner leaves both names empty and the avatar null rather than failing.
        val owner = ScheduleUtilKotlin.getAdHocScheduleItemOwner(context, scheduleItem, fetch = true)
        val isOrganizer = currentUserManager.currentUser?.id == owner?.id
        val adhocSessionOwnerDetails = AdhocSessionOwnerDetails(
            fullName = owner?.getName(context) ?: "",
            firstName = owner?.firstName ?: "",
            avatarUrl = owner?.avatar,
        )

        val invitation = ScheduleUtilKotlin.getMyRelevantMeetingInvitation(context, scheduleItem)

        // Each guest's id is converted to Long, keeping the guest-list order.
        val participantIds = scheduleItem.guestList
            .map {
                it.guestId.toLong()
            }

        val adhocSessionDetails = AdhocSessionDetails(

            sessionId = sessionId,
            session = scheduleItem,
            guideId = guideId,
            title = scheduleItem.title,
            locationDetails = locationDetails,
            description = scheduleItem.description,
            isAllDay = scheduleItem.allDay,
            startLocalDateTime = startTime,
            endLocalDateTime = endTime,
            externalLink = scheduleItem.externalLink,
            builderId = scheduleItem.builderId,
            meetingId = scheduleItem.meetingId,
            isOwner = isOrganizer,
            ownerDetails = adhocSessionOwnerDetails,
            invitation = invitation,
            guestIds = participantIds,
        )

        return@withContext AdhocSessionDetailsResult.Success(adhocSessionDetails)
    }
}
