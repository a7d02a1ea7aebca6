/*
 * Shows a small pop-up holding a single remove-record entry, anchored below a given view inside a
 * container. Each call to show builds a fresh window and layout; tapping the entry first notifies
 * the listener, then fades the content out and closes the window. The container's parent height
 * decides whether the pop-up is pulled upward so it does not run past the bottom.
 */
package com.sydato.android.session_verification.view

import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.sydato.android.R
import com.sydato.ui.util.ShapeBuilder

class DeleteAttendanceRecordPopUpMenu(
    private val container: View,
    private val anchor: View
) {

    fun show(listener: DeletePressedListener) {
        val context = container.context
        val density = context.resources.displayMetrics.density

        val view = LayoutInflater.from(context)
            .inflate(R.layout.view_delete_attendance_record, null)
        val popUpMenu = PopupWindow(context)
        val removeRecord = view.findViewById<View>(R.id.removeRecord)
        removeRecord.setOnClickListener {
            listener.onDeletePressed()
            // Clearing the listener means extra taps during the 150 ms fade cannot report a second
            // delete.
            removeRecord.setOnClickListener(null)
            popUpMenu.animationStyle = 0 // Drop the window animation; the content fades out manually instead
            popUpMenu.contentView.animate().alpha(0f).setDuration(150).withEndAction {
                popUpMenu.dismiss()
            }.start()
        }

        popUpMenu.contentView = view
        popUpMenu.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popUpMenu.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popUpMenu.isFocusable = true
        popUpMenu.setBackgroundDrawable(ShapeDrawable(ShapeBuilder.rect().build()).apply {
            paint.color = Color.TRANSPARENT
        })

        // The window animation is set only after the click handler is built; a tap later turns it
        // off for the manual fade.
        popUpMenu.animationStyle = R.style.Animations_PopUpMenu
        val parent = container.parent as View
        val height = parent.height
        // The reserved bottom band is 88 dp converted to pixels, e.g. 176 px at density 2.
        val gif = 88 * density
        val activeHeight = container.y + anchor.y + anchor.height
        val adjustedGif = height - gif.toInt()
        // Keep the menu from running past the bottom of the parent
        val offset = when {
            // Example at density 2 with a parent 1000 px tall: the limit is 1000 - 176 = 824, so
            // an anchor bottom at 900 gives an offset of -76, lifting the pop-up 76 px; an anchor
            // bottom at 500 gives the default -16.
            activeHeight > adjustedGif -> (adjustedGif - (container.y + anchor.y + anchor.height)).toInt()
            else -> -(8 * density).toInt()
        }

        popUpMenu.showAsDropDown(anchor, 0, offset, Gravity.BOTTOM)
    }

    interface DeletePressedListener {
        fun onDeletePressed()
    }

}
