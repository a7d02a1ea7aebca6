/*
 * A text view that shows only a bullet character.
 */
package com.sydato.android.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A bullet between two pieces of text in a row, such as a session's reminder and its spots left. */
class BulletView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    init {
        text = "\u2022"
        // Adds eight raw pixels, not dp, to each side of the padding already set.
        setPadding(paddingLeft + 8, paddingTop, paddingRight + 8, paddingBottom)
    }
}
