/*
 * Recycler adapter for attendance search results; its single delegate is created with the search
 * flag set, so rows show the email without the verification time.
 */
package com.sydato.android.session_verification.view

import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.android.session_verification.util.AttendanceRecordItemDelegate
import com.sydato.bindableadapter.DelegateAdapter

class AttendanceRecordSearchAdapter(guideId: Long, deleteListener: AttendanceRecordItemView.DeleteListener) : DelegateAdapter<AttendanceRecordItem>() {

    init {
        registerDelegate(AttendanceRecordItemDelegate(guideId, true, deleteListener))
    }
}
