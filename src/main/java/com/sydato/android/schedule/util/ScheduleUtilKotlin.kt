/*
 * Finds the user's ad hoc schedule items and their meeting invitations in the app database, and
 * works out who owns an item. Each look-up opens a new app database session. Items can be found by
 * local id, by server (builder) id, or by the client id the device created them under. Invitations
 * are matched to the signed-in user held in GlobalsUtil, so with nobody signed in there are none.
 */
package com.sydato.android.schedule.util

import android.content.Context
import com.sydato.attendees.AttendeesApi
import com.sydato.attendees.cache.AttendeeCache
import com.sydato.attendees.data.LocalAttendee
import com.sydato.models.Attendee
import com.sydato.models.User
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.AdHocScheduleItemDao
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MeetingInvitation
import com.sydato.persistence.MeetingInvitationDao
import com.sydato.persistence.MeetingOrganizerDao
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider

/**
 * Look-ups of the user's ad hoc schedule items (their own sessions and meetings) and of the meeting
 * invitations that go with them, in the app database.
 */
object ScheduleUtilKotlin {

    /**
     * Compared exactly, so only this spelling counts as an unanswered invitation.
     */
    private const val STATUS_PENDING = "Pending"

    private fun adHocDao(context: Context) = GuidebookDatabase(context).newAppSession().adHocScheduleItemDao

    /** The guide's ad hoc item with this local id, or null. */
    fun getAdHocScheduleItem(context: Context, guideId: Long, itemId: Long?): AdHocScheduleItem? {
        // A null id returns null without querying.
        if (itemId == null) return null
        // unique() gives null when nothing matches and throws when more than one row does.
        return adHocDao(context).queryBuilder()
            .where(AdHocScheduleItemDao.Properties.GuideId.eq(guideId), AdHocScheduleItemDao.Properties.Id.eq(itemId))
            .unique()
    }

    /**
     * Widens an Int guide id to the Long version.
     */
    fun getAdHocScheduleItem(context: Context, guideId: Int, itemId: Long?): AdHocScheduleItem? =
        getAdHocScheduleItem(context, guideId.toLong(), itemId)

    /** The guide's ad hoc item with this server (builder) id, or null. */
    fun getAdHocScheduleItemFromBuilderID(context: Context, guideId: Long, builderId: Long): AdHocScheduleItem? =
        adHocDao(context).queryBuilder()
            .where(AdHocScheduleItemDao.Properties.GuideId.eq(guideId), AdHocScheduleItemDao.Properties.BuilderId.eq(builderId))
            .limit(1).unique()

    fun getAdHocScheduleItemFromBuilderID(context: Context, guideId: Int, builderId: Int): AdHocScheduleItem? =
        getAdHocScheduleItemFromBuilderID(context, guideId.toLong(), builderId.toLong())

    /** The guide's ad hoc item that the device created under this client id for the user, or null. */
    fun getAdHocScheduleItemWithClientId(context: Context, guideId: Long, clientId: String?, userId: Int?): AdHocScheduleItem? {
        if (clientId == null) return null
        val queryBuilder = adHocDao(context).queryBuilder()
        queryBuilder.where(
            AdHocScheduleItemDao.Properties.GuideId.eq(guideId),
            AdHocScheduleItemDao.Properties.ClientId.eq(clientId),
            if (userId == null) AdHocScheduleItemDao.Properties.UserId.isNull
            else AdHocScheduleItemDao.Properties.UserId.eq(userId)
        )
        return queryBuilder.limit(1).unique()
    }

    /** The signed-in user's invitation to the item's meeting, or null (no meeting, no user). */
    fun getMyRelevantMeetingInvitation(context: Context, item: AdHocScheduleItem): MeetingInvitation? =
        myInvitations(context, item).firstOrNull()

    /** As getMyRelevantMeetingInvitation, while the user has neither accepted nor declined it. */
    fun getMyRelevantPendingMeetingInvitation(context: Context, item: AdHocScheduleItem): MeetingInvitation? =
        myInvitations(context, item).firstOrNull { it.status == STATUS_PENDING }

    /**
     * The first invitation is whichever the database returns first, since the query sets no order.
     */
    private fun myInvitations(context: Context, item: AdHocScheduleItem): List<MeetingInvitation> {
        val meetingId = item.meetingId
        val user = GlobalsUtil.CURRENT_USER
        // No meeting, or nobody signed in, gives an empty list, so both callers return null.
        if (meetingId == null || user == null) return emptyList()
        return GuidebookDatabase(context).newAppSession().meetingInvitationDao.queryBuilder()
            .where(MeetingInvitationDao.Properties.MeetingId.eq(meetingId), MeetingInvitationDao.Properties.GuestId.eq(user.id))
            .list()
    }

    /** The ad hoc item of the invitation's meeting, or null when it has not come down yet. */
    fun getMyRelevantAdHocScheduleItem(context: Context, invitation: MeetingInvitation): AdHocScheduleItem? {
        val meetingId = invitation.meetingId ?: return null
        return adHocDao(context).queryBuilder()
            .where(AdHocScheduleItemDao.Properties.GuideId.eq(invitation.guideId), AdHocScheduleItemDao.Properties.MeetingId.eq(meetingId))
            .limit(1).unique()
    }

    /**
     * The reminder shows for an item on the user's schedule: not removed, and not a meeting
     * invitation the user has yet to answer.
     */
    fun shouldShowAdHocAlarm(context: Context, sessionId: Long, guideId: Long): Boolean {
        // Here the session id is the item's local id; an unknown item shows no reminder.
        val item = getAdHocScheduleItem(context, guideId, sessionId) ?: return false
        // A null hidden flag counts as not removed.
        return item.hidden != true && getMyRelevantPendingMeetingInvitation(context, item) == null
    }

    /**
     * Who set the item up: the meeting's organizer, or for an item without a meeting its user; the
     * signed-in user, or an attendee of the item's guide as cached. With [fetch] (off the main
     * thread), one not cached yet is fetched as their profile is (the guide's profile details) and
     * cached. Null when unknown.
     */
    @JvmOverloads
    fun getAdHocScheduleItemOwner(context: Context, item: AdHocScheduleItem?, fetch: Boolean = false): User? {
        if (item == null) return null
        // The meeting organizer's user id comes first. When the item has no meeting, or no
        // organizer row or user id is found, the item's own user id is used, and with neither the
        // owner is unknown.
        val ownerId = item.meetingId?.let { meetingId ->
            GuidebookDatabase(context).newAppSession().meetingOrganizerDao.queryBuilder()
                .where(MeetingOrganizerDao.Properties.MeetingId.eq(meetingId)).limit(1).unique()?.userId
        } ?: item.userId ?: return null
        val user = GlobalsUtil.CURRENT_USER
        if (user != null && user.id == ownerId) return user
        // Without a product identifier, neither the cache nor the profile call can be used.
        val productIdentifier = item.productIdentifier ?: return null
        val cache = AttendeeCache(context, productIdentifier)
        // The cache is checked first. Fetching calls the network synchronously, so it must run off
        // the main thread. Any failure or empty body gives null, and a fetched owner is cached, so
        // a later call without fetch finds them.
        return cache.getAttendee(ownerId) ?: if (!fetch) null else runCatching {
            RetrofitProvider.newBuilderApi(AttendeesApi::class.java).getProfileDetails(ownerId, productIdentifier).execute().body()
        }.getOrNull()?.let { Attendee(LocalAttendee.toLegacyUser(LocalAttendee.fromRemoteProfile(it))) }?.also { cache.write(it) }
    }
}
