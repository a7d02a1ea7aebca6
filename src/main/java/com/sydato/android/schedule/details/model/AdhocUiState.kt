/*
 * Immutable screen state for an ad hoc meeting, built around its schedule item. The builder id is
 * nullable, and the footer state defaults to null.
 */
package com.sydato.android.schedule.details.model

import com.sydato.android.schedule.adhoc.create_adhoc.domain.ConferenceLinkType
import com.sydato.persistence.AdHocScheduleItem

data class AdhocUiState(
    val conferenceLink: String,
    val conferenceLinkType: ConferenceLinkType,
    val builderId: Long?,
    val productIdentifier: String,
    val adhocScheduleItem: AdHocScheduleItem,
    val meetingInviteFooterUIState: MeetingInviteFooterUIState? = null
)
