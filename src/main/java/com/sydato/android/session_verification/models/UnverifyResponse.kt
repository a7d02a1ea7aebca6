/*
 * Reply to an unverify request, carrying only the session's capacity after the change.
 */
package com.sydato.android.session_verification.models

import com.google.gson.annotations.SerializedName
import com.sydato.models.scanning.SessionCapacityUpdate

data class UnverifyResponse(
    @SerializedName("session_capacity")
    val sessionCapacity: SessionCapacityUpdate,
)
