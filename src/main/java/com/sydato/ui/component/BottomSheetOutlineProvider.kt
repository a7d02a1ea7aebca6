/*
 * Supplies a rounded-rectangle outline for a view, with the corner radius read once from a
 * dimension resource when the provider is built.
 */
package com.sydato.ui.component

import android.content.Context
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

import com.sydato.ui.R

class BottomSheetOutlineProvider(
    context: Context
): ViewOutlineProvider() {
    private val cornerRadius = context.resources.getDimension(R.dimen.bottom_sheet_corner_radius)

    override fun getOutline(view: View, outline: Outline) {
        // The bottom extends one radius past the view, so only the top corners look rounded.
        outline.setRoundRect(
            0,
            0,
            view.width,
            view.height + cornerRadius.toInt(), //offset the bottom from the screen
            cornerRadius
        )
    }
}
