/*
 * Records an accepted connection request locally, then tracks a reciprocated-connection analytics
 * event built from the user id, connection method and suggestion flag.
 */
package com.sydato.attendees.repo

import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.attendees.util.AttendeeAnalyticsUtil
import com.sydato.models.Connection

/**
 * Handles accepting a connection request and tracks the reciprocated connection.
 */

internal suspend fun AttendeesRepo.handleConnectRequestAccepted(
    connection: Connection?,
    accountId: Int,
    invitationId: Long,
    legacyUserId: String,
    connectionMethod: String,
) {
    localDataSource.acceptConnectRequest(accountId, invitationId)

    // A null connection gives null here, and the event is still tracked.
    val wasSuggested = connection?.wasSuggested
    AnalyticsTrackerUtil.trackEvent(
        AttendeeAnalyticsUtil.buildConnectionReciprocatedEvent(legacyUserId, connectionMethod, wasSuggested)
    )
}
