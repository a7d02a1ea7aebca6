/*
 * Holds an owner's display names and an avatar URL that may be null.
 */
package com.sydato.android.schedule.details.vm

data class MeetingInviteOwnerUI(
    val fullName: String,
    val firstName: String,
    val avatarUrl: String?
)
