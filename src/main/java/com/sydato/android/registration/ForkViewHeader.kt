/*
 * A vertical LinearLayout; its children come from the layout that holds it.
 */
package com.sydato.android.registration

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The header above the fork of the sign-in (log in or sign up): the app's icon and a title, laid
 * out in the layout that holds it.
 */
class ForkViewHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {
    /**
     * Set after the XML attributes are read, so it overrides any orientation given there.
     */
    init {
        orientation = VERTICAL
    }
}
