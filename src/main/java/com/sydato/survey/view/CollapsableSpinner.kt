/*
 * A spinner subclass that adds no behavior to its theming parent beyond keeping its own context
 * reference.
 */
package com.sydato.survey.view

import android.content.Context
import android.util.AttributeSet
import com.sydato.ui.themeable.ChameleonGBAppCompatSpinner

class CollapsableSpinner : ChameleonGBAppCompatSpinner {

    /**
     * Only the one-argument constructor sets this field. Spinners built with attributes leave it
     * null.
     */
    internal var context: Context? = null

    constructor(context: Context) : super(context) {
        this.context = context
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {}

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {}

}
