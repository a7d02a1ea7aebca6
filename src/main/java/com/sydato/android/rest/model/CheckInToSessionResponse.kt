/*
 * Models the server's reply to a session check-in, which Gson fills by the serialized names, plus
 * helpers that turn the verification_state string into UI choices. Each of the three companion
 * functions parses the string with State.valueOf and then branches on the result, so together they
 * give a prompt, a title resource and an optional subtitle resource for one state. The string must
 * match a State name exactly, including case; any other value throws IllegalArgumentException
 * before a branch is reached.
 */
package com.sydato.android.rest.model

import com.google.gson.annotations.SerializedName
import com.sydato.android.R
import com.sydato.android.admin.sessions.util.Session
import com.sydato.models.scanning.ScanAttendeeUser
import com.sydato.models.scanning.SessionCapacityUpdate

/**
 * attendeeVerificationId and attendee are nullable, so a reply may lack them; verificationState is
 * kept as a raw string and is interpreted only through the companion functions.
 */
data class CheckInToSessionResponse(
    @SerializedName("session")
    val session: Session,

    @SerializedName("attendee_verification_id")
    val attendeeVerificationId: Long?,

    @SerializedName("session_capacity")
    val sessionCapacity: SessionCapacityUpdate,

    @SerializedName("email")
    val email: String,

    @SerializedName("attendee")
    val attendee: ScanAttendeeUser?,

    @SerializedName("verification_state")
    val verificationState: String
) {

    /**
     * Most names pair the attendee's standing with whether the session is full, except the two
     * verified states; the names also serve as the accepted verification_state values because
     * parsing uses valueOf.
     */
    enum class State {
        AUTO_VERIFIED,
        ALREADY_VERIFIED,
        UNREGISTERED_AND_SESSION_FULL,
        UNREGISTERED_AND_SESSION_NOT_FULL,
        WAITLISTED_AND_SESSION_FULL,
        WAITLISTED_AND_SESSION_NOT_FULL,
        REGISTERED_AND_SESSION_FULL,
        NOT_INVITED_AND_SESSION_FULL,
        NOT_INVITED_AND_SESSION_NOT_FULL,
        REVOKED_AND_SESSION_FULL,
        REVOKED_AND_SESSION_NOT_FULL
    }

    companion object {
        /**
         * Chooses the follow-up action: ALREADY_VERIFIED gives DELETE_RECORD, AUTO_VERIFIED gives
         * NONE, and the other nine states all give VERIFY_ANYWAY. For example,
         * "REVOKED_AND_SESSION_FULL" yields VERIFY_ANYWAY, while "revoked_and_session_full" throws
         * because of the case mismatch.
         */
        fun getPromptForState(state: String): AttendanceVerificationPrompt {
            when (State.valueOf(state)) {
                State.ALREADY_VERIFIED -> {
                    return AttendanceVerificationPrompt.DELETE_RECORD
                }
                State.UNREGISTERED_AND_SESSION_FULL,
                State.UNREGISTERED_AND_SESSION_NOT_FULL,
                State.REGISTERED_AND_SESSION_FULL,
                State.WAITLISTED_AND_SESSION_FULL,
                State.WAITLISTED_AND_SESSION_NOT_FULL,
                State.NOT_INVITED_AND_SESSION_FULL,
                State.NOT_INVITED_AND_SESSION_NOT_FULL,
                State.REVOKED_AND_SESSION_FULL,
                State.REVOKED_AND_SESSION_NOT_FULL -> {
                    return AttendanceVerificationPrompt.VERIFY_ANYWAY
                }
                State.AUTO_VERIFIED -> {
                    return AttendanceVerificationPrompt.NONE
                }
            }
        }

        /**
         * Gives a title string resource for every state, with a distinct resource for each one;
         * for example, "REGISTERED_AND_SESSION_FULL" returns
         * R.string.SCAN_REGISTERED_AND_SESSION_FULL_TITLE. An unknown string throws rather than
         * falling back to a default title.
         */
        fun getResIdForState(state: String): Int {
            when (State.valueOf(state)) {
                State.AUTO_VERIFIED -> {
                    return R.string.ATTENDANCE_SUCCESSFULLY_VERIFIED
                }
                State.ALREADY_VERIFIED -> {
                    return R.string.SCAN_ALREADY_VERIFIED_TITLE
                }
                State.UNREGISTERED_AND_SESSION_FULL -> {
                    return R.string.SCAN_NOT_REGISTERED_AND_SESSION_FULL_TITLE
                }
                State.UNREGISTERED_AND_SESSION_NOT_FULL -> {
                    return R.string.SCAN_NOT_REGISTERED_AND_SESSION_NOT_FULL_TITLE
                }
                State.WAITLISTED_AND_SESSION_NOT_FULL -> {
                    return R.string.SCAN_WAITLISTED_AND_SESSION_NOT_FULL_TITLE
                }
                State.WAITLISTED_AND_SESSION_FULL -> {
                    return R.string.SCAN_WAITLISTED_AND_SESSION_FULL_TITLE
                }
                State.REGISTERED_AND_SESSION_FULL -> {
                    return R.string.SCAN_REGISTERED_AND_SESSION_FULL_TITLE
                }
                State.NOT_INVITED_AND_SESSION_FULL -> {
                    return R.string.ATTENDANCE_CHECK_IN_NOT_INVITED_AND_SESSION_FULL
                }
                State.NOT_INVITED_AND_SESSION_NOT_FULL -> {
                    return R.string.ATTENDANCE_CHECK_IN_NOT_INVITED_AND_SESSION_NOT_FULL
                }
                State.REVOKED_AND_SESSION_FULL -> {
                    return R.string.ATTENDANCE_CHECK_IN_REVOKED_AND_SESSION_FULL
                }
                State.REVOKED_AND_SESSION_NOT_FULL -> {
                    return R.string.ATTENDANCE_CHECK_IN_REVOKED_AND_SESSION_NOT_FULL
                }
            }
        }

        /**
         * Gives the subtitle resource, or null only for AUTO_VERIFIED, so callers must be ready to
         * show no subtitle in that case.
         */
        fun getDescResIdForState(state: String): Int? {
            when (State.valueOf(state)) {
                State.AUTO_VERIFIED -> {
                    return null
                }
                State.ALREADY_VERIFIED -> {
                    return R.string.SCAN_ALREADY_VERIFIED_SUBTITLE
                }
                State.UNREGISTERED_AND_SESSION_FULL -> {
                    return R.string.SCAN_NOT_REGISTERED_AND_SESSION_FULL_SUBTITLE
                }
                State.UNREGISTERED_AND_SESSION_NOT_FULL -> {
                    return R.string.SCAN_NOT_REGISTERED_AND_SESSION_NOT_FULL_SUBTITLE
                }
                State.WAITLISTED_AND_SESSION_NOT_FULL -> {
                    return R.string.SCAN_WAITLISTED_AND_SESSION_NOT_FULL_SUBTITLE
                }
                State.WAITLISTED_AND_SESSION_FULL -> {
                    return R.string.SCAN_WAITLISTED_AND_SESSION_FULL_SUBTITLE
                }
                State.REGISTERED_AND_SESSION_FULL -> {
                    return R.string.SCAN_REGISTERED_AND_SESSION_FULL_SUBTITLE
                }
                // The not-invited and revoked states share one guide text whether or not the
                // session is full, although their titles differ.
                State.NOT_INVITED_AND_SESSION_FULL,
                State.NOT_INVITED_AND_SESSION_NOT_FULL,
                State.REVOKED_AND_SESSION_FULL,
                State.REVOKED_AND_SESSION_NOT_FULL -> {
                    return R.string.ATTENDANCE_CHECK_IN_INVITE_ONLY_GUIDE
                }
            }
        }
    }
}
