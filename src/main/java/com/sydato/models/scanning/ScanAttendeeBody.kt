/*
 * Request body for scanning an attendee into a session, identified either by the raw QR badge text
 * or by an email.
 */
package com.sydato.models.scanning

import com.google.gson.annotations.SerializedName

data class ScanAttendeeBody(
    @SerializedName("session") val session: Long,
    @SerializedName("qr_badge") val qrBadge: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("space_uid") val spaceUid: String,
) {
    /**
     * Each factory sets exactly one of qrBadge and email and leaves the other null. By default
     * Gson leaves null fields out of the JSON.
     */
    companion object {
        fun fromScanResult(sessionId: Long, spaceUid: String, result: IdentityScanResult) =
            ScanAttendeeBody(sessionId, result.rawResult, null, spaceUid)

        fun fromEmail(sessionId: Long, spaceUid: String, email: String) =
            ScanAttendeeBody(sessionId, null, email, spaceUid)
    }
}
