/*
 * Tells DiffUtil how to match rows of the attendance list between the old and new submitted lists,
 * and when a matched row needs rebinding.
 */
package com.sydato.android.session_verification.view.recyclerview

import androidx.recyclerview.widget.DiffUtil

import com.sydato.android.session_verification.view.recyclerview.model.AttendanceRecordListItem
import com.sydato.android.session_verification.view.recyclerview.model.AttendanceRecordListItem.RecordItem

object AttendanceRecordListItemCallback : DiffUtil.ItemCallback<AttendanceRecordListItem>() {
    override fun areItemsTheSame(
        oldItem: AttendanceRecordListItem,
        newItem: AttendanceRecordListItem
    ): Boolean {
        // Two records are the same row when their ids match. Any other pair is the same row only
        // when the view types match, so the capacity row persists and its changes show as content
        // updates.
        return if (oldItem is RecordItem && newItem is RecordItem && oldItem.viewTypeId == newItem.viewTypeId) {
            oldItem.attendanceRecordItem.id == newItem.attendanceRecordItem.id
        } else {
            oldItem.viewTypeId == newItem.viewTypeId
        }
    }

    override fun areContentsTheSame(
        oldItem: AttendanceRecordListItem,
        newItem: AttendanceRecordListItem
    ): Boolean {
        // Data-class equality compares the wrapped value through its equals, so any difference
        // there rebinds the row.
        return oldItem == newItem
    }
}
