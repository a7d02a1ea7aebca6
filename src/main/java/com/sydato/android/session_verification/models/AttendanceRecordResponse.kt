/*
 * Paged list of attendance records whose extra metadata is the session's capacity.
 */
package com.sydato.android.session_verification.models

import com.google.gson.annotations.SerializedName
import com.sydato.models.MetadataPaginatedResponse
import com.sydato.models.scanning.SessionCapacityUpdate

data class AttendanceRecordResponse(
    @SerializedName("session_capacity")
    val sessionCapacityUpdate: SessionCapacityUpdate
): MetadataPaginatedResponse<AttendanceRecordItem, SessionCapacityUpdate>() {
    /**
     * Hands the session_capacity value to the paginated base class as its metadata.
     */
    override fun getMetadata(): SessionCapacityUpdate = sessionCapacityUpdate
}
