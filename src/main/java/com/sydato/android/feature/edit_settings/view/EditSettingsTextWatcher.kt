/*
 * Forwards each finished edit's text to a callback.
 */
package com.sydato.android.feature.edit_settings.view

import android.text.Editable
import com.sydato.android.util.SimpleTextWatcher

class EditSettingsTextWatcher(
    private val onTextChanged: (String?) -> Unit
) : SimpleTextWatcher() {
    override fun afterTextChanged(s: Editable?) {
        // Kotlin's toString on a null Editable gives the text "null", not null.
        onTextChanged(s.toString())
    }
}
