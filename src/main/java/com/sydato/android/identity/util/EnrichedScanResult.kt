/*
 * Holds one scanned attendee's identity and connection state, filled by Gson from snake_case JSON
 * keys. The avatar, invitation id and import id are nullable and may be missing from the JSON.
 */
package com.sydato.android.identity.util

import com.google.gson.annotations.SerializedName

data class EnrichedScanResult(
    @SerializedName("legacy_user_id") val legacyUserId: String,
    @SerializedName("attendee_id") val attendeeId: Int,
    @SerializedName("account_id") val accountId: Int,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("avatar") val avatarUrl: String?,
    @SerializedName("connection_state") val connectionState: ConnectionCardPresenter.State,
    @SerializedName("invitation_id") val invitationId: Int?,
    @SerializedName("import_id") val importId: String?,
) {
}
