/*
 * Replaces any earlier editor action listener. Returning true marks the matching action handled;
 * false leaves it to the default handling.
 */
package com.sydato.android.util

import android.widget.TextView

/**
 * Runs onAction when the keyboard's action button sends actionId (e.g. EditorInfo.IME_ACTION_DONE);
 * other actions are left to the system.
 */
fun TextView.onImeAction(actionId: Int, onAction: () -> Unit) {
    setOnEditorActionListener { _, id, _ ->
        if (id == actionId) {
            onAction()
            true
        } else {
            false
        }
    }
}
