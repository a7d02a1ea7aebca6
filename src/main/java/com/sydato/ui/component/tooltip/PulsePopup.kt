/*
 * Overlays a pulsing circle on an anchor view by hosting a PulseView in a non-touchable,
 * backgroundless PopupWindow; show starts the pulse and dismiss closes the window and cancels it.
 */
package com.sydato.ui.component.tooltip

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

class PulsePopup(
    val context: Context,
    val anchorView: View,
    color: Int,
    size: Float
) {

    private val popup = PopupWindow(context)

    private val pulseView = PulseView(
            context,
            anchorView,
            size,
            color
    )

    fun show() {
        popup.contentView = pulseView
        popup.setBackgroundDrawable(null)
        popup.isOutsideTouchable = false
        popup.isTouchable = false
        // Posting defers showing until the anchor's queued work has run; the window sits at the
        // origin because PulseView finds the anchor's center itself.
        anchorView.post {
            popup.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0)
            pulseView.startAnimation()
        }
    }

    fun dismiss() {
        popup.dismiss()
        pulseView.cancelAnimation()
    }

}
