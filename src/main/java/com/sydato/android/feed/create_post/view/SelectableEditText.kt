/*
 * An EditText that reports each selection or caret change to an optional listener.
 */
package com.sydato.android.feed.create_post.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class SelectableEditText : AppCompatEditText {
    /**
     * Used to report selection state changes
     */
    var selectionChangedListener: SelectionChangedListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * The listener runs before the superclass handling; with no listener set, only the superclass
     * runs.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        if (selectionChangedListener != null) {
            selectionChangedListener!!.onSelectionChanged(selStart, selEnd)
        }

        super.onSelectionChanged(selStart, selEnd)
    }

    interface SelectionChangedListener {
        fun onSelectionChanged(selStart: Int, selEnd: Int)
    }
}
