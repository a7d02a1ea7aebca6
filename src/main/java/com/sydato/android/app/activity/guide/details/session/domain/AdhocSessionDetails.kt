/*
 * Holds the data for one ad-hoc session's details: the stored item plus its title, times,
 * location, link, ownership, invitation and guest ids. A null location, description, time,
 * builder, meeting or invitation means that value is absent.
 */
package com.sydato.android.app.activity.guide.details.session.domain

import com.sydato.android.app.activity.guide.details.poi.domain.LocationDetails
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.MeetingInvitation
import org.joda.time.LocalDateTime

data class AdhocSessionDetails(
    val sessionId: Long,
    val session: AdHocScheduleItem,
    val guideId: Long,
    val title: String,
    val locationDetails: LocationDetails?,
    val description: String?,
    val isAllDay: Boolean,
    val startLocalDateTime: LocalDateTime?,
    val endLocalDateTime: LocalDateTime?,
    val externalLink: String,
    val builderId: Int?,
    val meetingId: Int?,
    val isOwner: Boolean,
    val ownerDetails: AdhocSessionOwnerDetails,
    val invitation: MeetingInvitation?,
    val guestIds: List<Long>
)
