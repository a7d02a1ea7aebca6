/*
 * Turns parallel arrays of state sets and colours into a StateListDrawable of solid fills of one
 * shape.
 */
package com.sydato.ui.util

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.StateListDrawable
import android.graphics.drawable.shapes.RectShape
import android.graphics.drawable.shapes.Shape

/**
 * Builds state lists of plain colour fills.
 */
object StateListDrawableUtil {

    /**
     * One fill of the shape per state set, colors[i] for states[i], matched in order.
     */
    @JvmStatic
    @JvmOverloads
    fun fromStates(states: Array<IntArray>, colors: IntArray, shape: Shape = RectShape()): StateListDrawable {
        val drawable = StateListDrawable()
        // The drawable uses the first state set matching the view's states, so an empty set, which
        // matches anything, must come last. For example, states {pressed}, {} with colors {grey,
        // white} fill grey while pressed and white otherwise; colors needs at least as many
        // entries as states.
        states.forEachIndexed { i, stateSet ->
            drawable.addState(stateSet, ShapeDrawable(shape).apply { paint.color = colors[i] })
        }
        return drawable
    }
}
