/*
 * A ProgressBar forced into indeterminate mode in its constructor, whatever the layout attributes
 * say.
 */
package com.sydato.ui.component

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The app's spinning progress indicator.
 */
open class ComponentProgressIndeterminate(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs) {
    init {
        isIndeterminate = true
    }
}
