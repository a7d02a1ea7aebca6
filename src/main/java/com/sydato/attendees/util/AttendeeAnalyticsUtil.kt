/*
 * Builds analytics TrackerEvents for connection and user-report actions, each tagged with the
 * guide and organization ids read from GlobalsUtil when the event is built.
 */
package com.sydato.attendees.util

import com.sydato.analytics.TrackerEvent
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.persistence.util.GlobalsUtil

object AttendeeAnalyticsUtil {

    @JvmStatic
    fun buildConnectionInitiatedEvent(inviteeIdLegacy: String?, connectionMethod: String?): TrackerEvent {
        return TrackerEventBuilder()
            .setEvent("ConnectionInitiated")
            .addProperty("target_user_id", inviteeIdLegacy)
            .addProperty("guide_id", GlobalsUtil.GUIDE_ID)
            .addProperty("organization_id",GlobalsUtil.GUIDE_OWNER_ID)
            .addProperty("connection_method", connectionMethod)
            .addProperty("was_suggested", wasInitiatedConnectionSuggested(connectionMethod))
            .build()
    }

    @JvmStatic
    fun buildConnectionReciprocatedEvent(inviteeIdLegacy: String?, connectionMethod: String?, wasSuggested: Boolean?): TrackerEvent {
        return TrackerEventBuilder()
            .setEvent("ConnectionReciprocated")
            .addProperty("target_user_id", inviteeIdLegacy)
            .addProperty("guide_id", GlobalsUtil.GUIDE_ID)
            .addProperty("organization_id",GlobalsUtil.GUIDE_OWNER_ID)
            .addProperty("connection_method", connectionMethod)
            .addProperty("was_suggested", wasSuggested)
            .build()
    }

    @JvmStatic
    fun buildReportUserEvent(userId: Int?): TrackerEvent {
        // Identifies the user by numeric id, not by the legacy string id the connection events
        // use.
        return TrackerEventBuilder()
            .setEvent("UserReported")
            .addProperty("user_id", userId)
            .addProperty("guide_id", GlobalsUtil.GUIDE_ID)
            .addProperty("organization_id",GlobalsUtil.GUIDE_OWNER_ID)
            .build()
    }

    /**
     * Exact, case-sensitive comparison; a null method never matches.
     */
    @JvmStatic
    fun wasInitiatedConnectionSuggested(connectionMethod: String?): Boolean =
        connectionMethod == "suggestions_carousel"

}
