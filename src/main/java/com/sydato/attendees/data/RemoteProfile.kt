/*
 * Tells which side of an invitation the given user is on by matching account IDs.
 */
package com.sydato.attendees.data

fun RemoteProfileInvitation.isInviteReceived(currentUserID: Int): Boolean {
    return inviteeAccountId == currentUserID
}

fun RemoteProfileInvitation.isInviteSent(currentUserID: Int): Boolean {
    return inviterAccountId == currentUserID
}
