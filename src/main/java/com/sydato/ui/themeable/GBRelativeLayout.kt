package com.sydato.ui.themeable

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * The app's RelativeLayout, the base of its themeable variant.
 */
open class GBRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr)
