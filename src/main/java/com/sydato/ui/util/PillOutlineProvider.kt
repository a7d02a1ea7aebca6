/*
 * Gives a view's shadow and clipping outline round ends by using half its height as the corner
 * radius: a 120 by 40 view gets a radius of 20, so each end is a half circle.
 */
package com.sydato.ui.util

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Outlines a view as a pill: a rectangle with fully round ends.
 */
class PillOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, view.height / 2f)
    }
}
