/*
 * A vertical LinearLayout; the fields come from the layout that holds it.
 */
package com.sydato.android.registration.create_user

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The text fields of the profile forms (names, e-mail, password, company, position), one under
 * the other.
 */
class CreateUserInputFieldsView @JvmOverloads constructor(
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
