/*
 * Contract for helpers that page attendance records into a RecyclerView, expose the record adapter
 * and its count, support refresh and removal, and report changes through an
 * OnItemsUpdatedListener.
 */
package com.sydato.android.admin.attendance_verification.view

import androidx.recyclerview.widget.RecyclerView

import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.android.session_verification.view.AttendanceRecordAdapter

interface AttendanceRecordPaginatorAdapter {
    fun attachRecyclerView(recyclerView: RecyclerView)
    fun getAdapter(): AttendanceRecordAdapter
    fun getCount(): Int
    fun refresh()
    fun refreshCapacity()
    fun removeRecord(record: AttendanceRecordItem)
    fun setOnItemsUpdatedListener(onItemsUpdatedListener: OnItemsUpdatedListener)
}
