/*
 * Row view for one attendance record. Binding shows the attendee's avatar and name plus a subtext
 * built from the email and the verification time. The overflow button opens a delete pop-up, and
 * choosing delete forwards the bound item to deleteListener. The delegate sets guideId, isSearch
 * and deleteListener before binding, and isSearch switches the subtext to the email alone.
 */
package com.sydato.android.session_verification.view

import android.content.Context
import android.text.format.DateFormat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.sydato.android.databinding.ViewAttendanceRecordItemBinding
import com.sydato.android.session_verification.models.AttendanceRecordItem
import com.sydato.bindableadapter.Bindable
import com.sydato.models.util.UserUtil
import com.sydato.ui.themeable.ChameleonGBFrameLayout
import org.joda.time.format.DateTimeFormat

class AttendanceRecordItemView(context: Context, attrs: AttributeSet?) : ChameleonGBFrameLayout(context, attrs), Bindable<AttendanceRecordItem>, DeleteAttendanceRecordPopUpMenu.DeletePressedListener {
    interface DeleteListener {
        fun onDeletePressed(record: AttendanceRecordItem)
    }

    private val bullet = "\u2022"
    private val binding = ViewAttendanceRecordItemBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var item: AttendanceRecordItem
    /**
     * Must be assigned before a delete is chosen, or the lateinit access throws.
     */
    lateinit var deleteListener: DeleteListener
    /**
     * Chosen once at construction from the device's 24-hour setting, so the same time prints as
     * 14:05 or as 2:05PM.
     */
    private val formatter = if (DateFormat.is24HourFormat(context)) {
        DateTimeFormat.forPattern("kk:mm")
    } else {
        DateTimeFormat.forPattern("h:mmaa")
    }
    var guideId: Long = -1L
    var isSearch = false

    private fun makeSubtext(item: AttendanceRecordItem): CharSequence {
        return if (item.attendee.email == null) {
            if (isSearch)
                ""
            else
                formatter.print(item.timestamp)
        } else {
            if (isSearch)
                item.attendee.email!!
            else
                item.attendee.email + " " + bullet + " " + formatter.print(item.timestamp)
        }
    }

    private fun showMenu() {
        DeleteAttendanceRecordPopUpMenu(this, binding.overflow).show(this)
    }

    override fun onDeletePressed() {
        deleteListener.onDeletePressed(item)
    }

    override fun bindObject(item: AttendanceRecordItem) {
        this.item = item

        val attendee = item.attendee
        binding.avatar.setScanAttendeeUser(attendee)
        binding.name.text = UserUtil.getName(context, attendee.firstName, attendee.lastName)
        val subtext = makeSubtext(item)
        binding.verificationInfo.text = subtext
        // An empty subtext, as in search mode for an attendee with no email, removes the line from
        // the layout.
        binding.verificationInfo.visibility = if (subtext.isEmpty()) View.GONE else View.VISIBLE
        binding.overflow.setOnClickListener { showMenu() }
    }
}
