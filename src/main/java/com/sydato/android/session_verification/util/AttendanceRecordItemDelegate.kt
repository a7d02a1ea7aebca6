/*
 * Adapter delegate that inflates attendance record item views from their layout and, when it
 * creates each view, gives it the guide id, delete listener and search flag it was built with, so
 * every row made by this delegate shares them.
 */
package com.sydato.android.session_verification.util

import android.view.ViewGroup
import com.sydato.android.R
import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.android.session_verification.view.AttendanceRecordItemView
import com.sydato.bindableadapter.BindableViewHolder
import com.sydato.bindableadapter.Delegate

class AttendanceRecordItemDelegate(val guideId: Long,
                                   val isSearch: Boolean,
                                   val deleteListener: AttendanceRecordItemView.DeleteListener)
    : Delegate<AttendanceRecordItem, AttendanceRecordItemView>(
        AttendanceRecordItem::class.java,
        AttendanceRecordItemView::class.java,
        R.layout.view_attendance_record_item_item) {

    override fun onCreateViewHolder(parent: ViewGroup?): BindableViewHolder<AttendanceRecordItem, AttendanceRecordItemView> {
        // The base class builds the holder; the values are set here once per created holder, which
        // comes before any item is bound, and binding already reads isSearch.
        val holder = super.onCreateViewHolder(parent)

        holder.getItemView().guideId = guideId
        holder.getItemView().deleteListener = deleteListener
        holder.getItemView().isSearch = isSearch

        return holder
    }
}
