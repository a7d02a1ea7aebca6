/*
 * Builds, but does not show, an alert dialog with a user name field above a masked password field
 * in a padded vertical layout. Log in hands both typed texts to the listener as they are,
 * untrimmed and possibly empty. The Cancel button or any other cancel of the dialog, such as the
 * back key, calls onCancel.
 */
package com.sydato.android.app.dialog

import android.app.AlertDialog
import android.content.Context
import android.text.InputType
import android.widget.EditText
import android.widget.LinearLayout
import com.sydato.android.R

/**
 * The dialog a single sign-on page's HTTP authentication asks for: a user name and a password,
 * handed to the listener, or a cancel.
 */
object SSOAuthDialogCreator {

    interface Listener {
        fun onSubmit(username: String, password: String)
        fun onCancel()
    }

    @JvmStatic
    fun create(context: Context, listener: Listener): AlertDialog {
        val username = EditText(context).apply {
            hint = context.getString(R.string.AUTH_USERNAME_HINT)
            inputType = InputType.TYPE_CLASS_TEXT
        }
        val password = EditText(context).apply {
            hint = context.getString(R.string.AUTH_PASSWORD_HINT)
            // The password variation is combined with the text class, which makes the field mask
            // the typed characters.
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        val fields = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // 24 density-independent pixels converted to device pixels: 24 × 2.0 = 48 pixels at
            // density 2. Only the sides are padded, not the top and bottom.
            val padding = (24 * context.resources.displayMetrics.density).toInt()
            setPadding(padding, 0, padding, 0)
            addView(username)
            addView(password)
        }
        // The Cancel button and the cancel listener cover different ways out, so each one reports
        // onCancel once. The Cancel button dismisses the dialog without cancelling it.
        return AlertDialog.Builder(context)
            .setTitle(R.string.LOG_IN)
            .setView(fields)
            .setPositiveButton(R.string.LOG_IN) { _, _ ->
                listener.onSubmit(username.text.toString(), password.text.toString())
            }
            .setNegativeButton(R.string.CANCEL) { _, _ -> listener.onCancel() }
            .setOnCancelListener { listener.onCancel() }
            .create()
    }
}
