/*
 * Holds the owner flag, owner data, meeting status and the edit, delete, accept and decline
 * callbacks for the meeting invite footer.
 */
package com.sydato.android.schedule.details.model

data class MeetingInviteFooterUIState(
    val isOwner: Boolean,
    val owner: MeetingInviteOwnerUI,
    val meetingStatus: String?,
    val onEditClicked: () -> Unit,
    val onDeleteClicked: () -> Unit,
    val onAcceptInviteClicked: () -> Unit,
    val onDeclineInviteClicked: () -> Unit,
)
