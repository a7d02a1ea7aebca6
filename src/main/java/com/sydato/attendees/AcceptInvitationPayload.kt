package com.sydato.attendees

import com.google.gson.annotations.SerializedName

/**
 * The body of accepting a connection invitation: how the connection was made (for example "scan"
 * from a scanned badge, or the list the request was accepted from).
 */
data class AcceptInvitationPayload(
    @SerializedName("connection_method")
    val connectionMethod: String?,
)
