/*
 * Gson model of the server's reply to an attendee scan, giving the verification state, the
 * attendee, the verification id and the updated session capacity.
 */
package com.sydato.models.scanning

import com.google.gson.annotations.SerializedName

data class ScanAttendeeResponse(
    @SerializedName("verification_state") val verificationState: String,
    @SerializedName("attendee") val attendee: ScanAttendeeUser,
    @SerializedName("attendee_verification_id") val attendeeVerificationId: Long,
    @SerializedName("session_capacity") val sessionCapacity: SessionCapacityUpdate,
) {
    enum class State {
        UNREGISTERED_AND_SESSION_FULL,
        REGISTERED_AND_SESSION_FULL,
        WAITLISTED_AND_SESSION_FULL,
        WAITLISTED_AND_SESSION_NOT_FULL,
        UNREGISTERED_AND_SESSION_NOT_FULL,
        NOT_INVITED_AND_SESSION_FULL,
        NOT_INVITED_AND_SESSION_NOT_FULL,
        REVOKED_AND_SESSION_FULL,
        REVOKED_AND_SESSION_NOT_FULL,
        AUTO_VERIFIED,
        ALREADY_VERIFIED,
        VERIFIED,
        UNVERIFIED,
    }

    /**
     * Maps the raw string by exact constant name. For example "VERIFIED" gives State.VERIFIED,
     * while "verified" or an unknown value makes valueOf throw IllegalArgumentException.
     */
    val state get() = State.valueOf(verificationState)
}
