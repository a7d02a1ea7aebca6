/*
 * Defines the two row kinds of the attendance list, each carrying a fixed viewTypeId that the
 * adapter uses to pick and cast its view holder.
 */
package com.sydato.android.session_verification.view.recyclerview.model

import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.models.scanning.SessionCapacityUpdate

sealed class AttendanceRecordListItem(
    val viewTypeId: Int
) {
    /**
     * These values must stay distinct, because the adapter's when branches rely on them.
     */
    companion object {
        const val VIEW_TYPE_CAPACITY = 0
        const val VIEW_TYPE_ATTENDANCE_RECORD = 1
    }

    data class CapacityItem(
        val capacityUpdate: SessionCapacityUpdate
    ) : AttendanceRecordListItem(
        viewTypeId = VIEW_TYPE_CAPACITY
    )

    data class RecordItem(
        val attendanceRecordItem: AttendanceRecordItem
    ) : AttendanceRecordListItem(
        viewTypeId = VIEW_TYPE_ATTENDANCE_RECORD
    )
}
