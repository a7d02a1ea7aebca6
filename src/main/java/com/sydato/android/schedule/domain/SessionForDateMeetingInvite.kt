/*
 * Bundles an ad-hoc schedule item with a meeting invitation, as held by
 * SessionForDate.meetingInvite.
 */
package com.sydato.android.schedule.domain

import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.MeetingInvitation

data class SessionForDateMeetingInvite(
    val adHocScheduleItem: AdHocScheduleItem,
    val meetingInvitation: MeetingInvitation
)
