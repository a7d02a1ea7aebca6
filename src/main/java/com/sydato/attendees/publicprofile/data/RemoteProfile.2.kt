package com.sydato.attendees.publicprofile.data

/**
 * True when the given user is the invitee.
 */
fun RemoteProfileInvitation.isInviteReceived(currentUserID: Int) = inviteeAccountId == currentUserID

/**
 * True when the given user is the inviter. If both ids equal the user, both checks hold.
 */
fun RemoteProfileInvitation.isInviteSent(currentUserID: Int) = inviterAccountId == currentUserID
