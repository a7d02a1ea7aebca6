/*
 * Binds one attendance record row. Each bind pushes the record item, guide id, search flag and
 * delete listener into the root item view of the wrapped binding.
 */
package com.sydato.android.session_verification.view.recyclerview.viewholders

import com.sydato.android.databinding.ViewAttendanceRecordItemItemBinding
import com.sydato.android.session_verification.view.AttendanceRecordItemView
import com.sydato.android.session_verification.view.recyclerview.model.AttendanceRecordListItem

class AttendanceRecordListItemViewHolder(
    private val binding: ViewAttendanceRecordItemItemBinding
) : BaseAttendanceRecordListItemViewHolder(binding.root) {

    fun bind(
        item: AttendanceRecordListItem.RecordItem,
        guideId: Long,
        isSearch: Boolean,
        deleteListener: AttendanceRecordItemView.DeleteListener
    ) {
        // Inside apply the root view is the receiver, so this. is needed because the parameters
        // share the property names.
        binding.root.apply {
            bindObject(item.attendanceRecordItem)
            this.guideId = guideId
            this.isSearch = isSearch
            this.deleteListener = deleteListener
        }
    }
}
