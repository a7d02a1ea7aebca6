package com.sydato.android.attendance.model

import com.google.gson.annotations.SerializedName

/**
 * The attendee record created for the user in a guide (with the user's id in the guide's attendee
 * import, if any).
 */
data class RegisterUserResponse(
    @SerializedName("attendee_id") val attendeeId: Long,
    @SerializedName("import_id") val importId: String?,
)
