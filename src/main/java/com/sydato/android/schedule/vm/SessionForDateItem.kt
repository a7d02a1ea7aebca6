/*
 * Pairs a session with the user's login state and one callback for each action its item can
 * trigger, so the item can act without other references.
 */
package com.sydato.android.schedule.vm

import com.sydato.android.schedule.domain.SessionForDate

data class SessionForDateItem(
    val session: SessionForDate,
    val isLoggedin: Boolean,
    val onLoginClicked: () -> Unit,
    val onRegisterForLimitedClicked: () -> Unit,
    val onUnregisterFromLimitedClicked: () -> Unit,
    val onAddToWaitlistClicked: () -> Unit,
    val onRemoveFromWaitlistForLimitedClicked: () -> Unit,
    val onAddUnlimitedClicked: () -> Unit,
    val onRemoveUnlimitedClicked: () -> Unit,
    val onSessionClicked: () -> Unit,
    val onAcceptMeetingInviteClicked: () -> Unit,
    val onDeclineMeetingInviteClicked: () -> Unit,
    val isAcceptMeetingInviteInProgress: Boolean = false,
    val isDeclineMeetingInviteInProgress: Boolean = false,
)
