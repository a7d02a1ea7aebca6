/*
 * A CardView that can be subclassed; its three constructors pass straight to CardView, so it can
 * be built in code or inflated from XML with or without a default style attribute.
 */
package com.sydato.ui.themeable

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

/**
 * The app's CardView.
 */
open class GBCardView : CardView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
