/*
 * Stores a sent invitation in the repository's local data source, then sends a
 * connection-initiated analytics event tagged with the connection method given at construction.
 */
package com.sydato.attendees.repo

import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.attendees.util.AttendeeAnalyticsUtil
import com.sydato.models.Invitation

class ConnectRequestTracker(private val repo: AttendeesRepo, private val connectionMethod: String) {

    suspend operator fun invoke(invitation: Invitation?) {
        // A null invitation does nothing: nothing is saved and no event is sent.
        invitation?.let {
            repo.localDataSource.saveInvitation(invitation)
            // A missing invitee gives a null user id, which is passed on to the event builder as
            // is.
            val userId = invitation.invitee?.legacyUserId
            val trackEvent = AttendeeAnalyticsUtil.buildConnectionInitiatedEvent(userId, connectionMethod)
            AnalyticsTrackerUtil.trackEvent(trackEvent)
        }
    }
}
