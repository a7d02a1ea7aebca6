/*
 * Switches maxLines between 3 and Int.MAX_VALUE on each click, keeping the current state in a
 * private flag.
 */
package com.sydato.ui.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text that shows its first lines and opens to its whole length when tapped (and closes again).
 */
class ComponentExpandableTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    private var expanded = false

    init {
        maxLines = COLLAPSED_LINES
        // Setting a click listener also makes the view clickable, so taps reach it without any XML
        // attribute.
        setOnClickListener {
            expanded = !expanded
            maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
        }
    }

    private companion object {
        const val COLLAPSED_LINES = 3
    }
}
