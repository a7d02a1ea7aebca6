/*
 * An image view clipped to an oval that fills its bounds, which is a circle when width and height
 * are equal.
 */
package com.sydato.ui.component

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider

import androidx.appcompat.widget.AppCompatImageView

open class CircularImageView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {
    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        // Clipping makes the drawn image follow the oval instead of only shaping the shadow.
        clipToOutline = true
    }
}
