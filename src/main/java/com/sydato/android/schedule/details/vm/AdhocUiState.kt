/*
 * Bundles an ad hoc schedule item with its conference link data; the footer state defaults to null
 * when omitted.
 */
package com.sydato.android.schedule.details.vm

import com.sydato.android.schedule.adhoc.create_adhoc.domain.ConferenceLinkType
import com.sydato.persistence.AdHocScheduleItem

data class AdhocUiState(
    val conferenceLink: String,
    val conferenceLinkType: ConferenceLinkType,
    val builderId: Int?,
    val productIdentifier: String,
    val adhocScheduleItem: AdHocScheduleItem,
    val meetingInviteFooterUIState: MeetingInviteFooterUIState? = null
)
