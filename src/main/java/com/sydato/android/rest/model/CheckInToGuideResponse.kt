/*
 * Gson-mapped reply to a guide check-in, with companion helpers that turn its verificationState
 * string into display strings and a follow-up prompt.
 */
package com.sydato.android.rest.model

import com.google.gson.annotations.SerializedName
import com.sydato.android.R
import com.sydato.models.scanning.ScanAttendeeUser
import com.sydato.models.scanning.SessionCapacityUpdate
import com.sydato.persistence.guide.Guide

data class CheckInToGuideResponse(
    @SerializedName("guide") val guide: Guide,
    @SerializedName("attendee_verification_id") val attendeeVerificationId: Long?,
    @SerializedName("session_capacity") val sessionCapacity: SessionCapacityUpdate,
    @SerializedName("email") val email: String,
    @SerializedName("attendee") val attendee: ScanAttendeeUser?,
    @SerializedName("verification_state") val verificationState: String
) {
    companion object {
        /**
         * State.valueOf throws IllegalArgumentException for any string that is not exactly a State
         * constant name, such as a lowercase "auto_verified"; all three helpers share this.
         */
        fun getResIdForState(state: String): Int {
            return when (State.valueOf(state)) {
                State.AUTO_VERIFIED -> R.string.ATTENDANCE_SUCCESSFULLY_VERIFIED
                State.ALREADY_VERIFIED -> R.string.SCAN_ALREADY_VERIFIED_TITLE
                State.NOT_INVITED -> R.string.ATTENDANCE_CHECK_IN_NOT_INVITED
                State.REVOKED -> R.string.ATTENDANCE_CHECK_IN_REVOKED
            }
        }

        /**
         * Returns null only for AUTO_VERIFIED, so callers must handle a missing subtitle.
         */
        fun getDescResIdForState(state: String): Int? {
            return when (State.valueOf(state)) {
                State.AUTO_VERIFIED -> null
                State.ALREADY_VERIFIED -> R.string.SCAN_ALREADY_VERIFIED_SUBTITLE
                State.NOT_INVITED,
                State.REVOKED -> R.string.ATTENDANCE_CHECK_IN_INVITE_ONLY_GUIDE
            }
        }

        /**
         * ALREADY_VERIFIED offers deleting the existing record; NOT_INVITED and REVOKED offer
         * verifying anyway.
         */
        fun getPromptForState(state: String): AttendanceVerificationPrompt {
            return when (State.valueOf(state)) {
                State.AUTO_VERIFIED -> AttendanceVerificationPrompt.NONE
                State.ALREADY_VERIFIED -> AttendanceVerificationPrompt.DELETE_RECORD
                State.NOT_INVITED,
                State.REVOKED -> AttendanceVerificationPrompt.VERIFY_ANYWAY
            }
        }
    }

    /**
     * Constant names must match the server's verification_state values exactly, because the
     * helpers look them up by name.
     */
    enum class State {
        AUTO_VERIFIED,
        ALREADY_VERIFIED,
        NOT_INVITED,
        REVOKED,
    }
}
