/*
 * Gson-serialised body for a connection invitation; wasSuggested defaults from connectionMethod
 * once, at construction, and is not recomputed if connectionMethod changes later.
 */
package com.sydato.attendees

import com.google.gson.annotations.SerializedName
import com.sydato.attendees.util.AttendeeAnalyticsUtil

data class InvitationRequestBody(
    @SerializedName("invitee")
    var inviteeLegacyId: String,

    @SerializedName("guide")
    var guideId: Long,

    @SerializedName("connection_method")
    var connectionMethod: String,

    @SerializedName("message")
    var message: String? = null,

    @SerializedName("was_suggested")
    var wasSuggested: Boolean = AttendeeAnalyticsUtil.wasInitiatedConnectionSuggested(connectionMethod)
) {
}
