package com.sydato.ui.themeable

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The app's FrameLayout, the base of its themeable variant.
 */
open class GBFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
