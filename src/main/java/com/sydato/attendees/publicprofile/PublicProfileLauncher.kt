/*
 * Opens ProfileActivity for a User or a LocalAttendee. Each public start overload reduces its
 * input to an account id, a legacy user id and a legacy User, and passes them to the private
 * start. The private start launches only when the current guide has connect enabled or the account
 * belongs to the current user. Otherwise the call does nothing.
 */
package com.sydato.attendees.publicprofile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sydato.attendees.data.LocalAttendee
import com.sydato.models.User
import com.sydato.persistence.domain.CurrentUserManager
import com.sydato.persistence.managers.CurrentGuideManager
import javax.inject.Inject

class PublicProfileLauncher @Inject constructor(
    private val currentGuideManager: CurrentGuideManager,
    private val currentUserManager: CurrentUserManager,
) {
    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface OnUserClickedCallback {
        fun onUserClicked(user: User)
    }

    fun start(
        context: Context,
        user: User
    ) {
        start(
            context = context,
            accountId = user.id,
            legacyUserId = user.legacyUserId,
            user = user
        )
    }

    fun start(
        context: Context,
        attendee: LocalAttendee,
    ) {
        start(
            context = context,
            accountId = attendee.accountId,
            legacyUserId = attendee.legacyUserId,
            user = LocalAttendee.toLegacyUser(attendee),
        )
    }

    /**
     * Opens the profile only when connect is enabled or the profile belongs to the current user.
     */
    private fun start(
        context: Context,
        accountId: Int,
        legacyUserId: String,
        user: User? = null
    ) {
        // There is no else branch, so a refused launch gives the caller no signal.
        when {
            currentGuideManager.isConnectEnabled ||
                currentUserManager.isCurrentUser(accountId) -> {
                val intent = Intent(context, ProfileActivity::class.java)
                val bundle = Bundle()
                // The user parameter defaults to null, though both callers pass one. These three
                // keys are what the receiving activity gets in its extras.
                bundle.putParcelable("user", user)
                bundle.putInt("accountId", accountId)
                bundle.putString("legacyUserId", legacyUserId)
                intent.putExtras(bundle)
                context.startActivity(intent)
            }
        }
    }
}
