/*
 * Holds owner data, status and four action callbacks, which data-class equality compares by
 * reference.
 */
package com.sydato.android.schedule.details.vm

data class MeetingInviteFooterUIState(
    val isOwner: Boolean,
    val owner: MeetingInviteOwnerUI,
    val meetingStatus: String?,
    val onEditClicked: () -> Unit,
    val onDeleteClicked: () -> Unit,
    val onAcceptInviteClicked: () -> Unit,
    val onDeclineInviteClicked: () -> Unit
)
