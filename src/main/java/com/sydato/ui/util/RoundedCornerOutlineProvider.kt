/*
 * Supplies an outline covering the whole view with one fixed corner radius in pixels, used for
 * elevation shadows and outline clipping.
 */
package com.sydato.ui.util

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.sydato.ui.R

/**
 * Outlines a view as a rectangle with rounded corners, by default the popup corner radius.
 */
class RoundedCornerOutlineProvider(private val radius: Float) : ViewOutlineProvider() {

    /**
     * getDimension already converts the resource to pixels, so this radius uses the same unit as
     * the main constructor.
     */
    constructor(context: Context) : this(context.resources.getDimension(R.dimen.popup_corner_radius))

    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius)
    }
}
