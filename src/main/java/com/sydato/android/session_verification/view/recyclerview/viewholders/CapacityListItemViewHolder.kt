/*
 * Binds a capacity list item by handing its capacity update to the binding's root view, which must
 * accept that update through bindObject.
 */
package com.sydato.android.session_verification.view.recyclerview.viewholders

import com.sydato.android.databinding.ViewAttendanceRecordSessionCapacityBinding
import com.sydato.android.session_verification.view.recyclerview.model.AttendanceRecordListItem

class CapacityListItemViewHolder(private val binding: ViewAttendanceRecordSessionCapacityBinding) : BaseAttendanceRecordListItemViewHolder(binding.root) {

    fun bind(item: AttendanceRecordListItem.CapacityItem) {
        binding.root.bindObject(item.capacityUpdate)
    }

}
