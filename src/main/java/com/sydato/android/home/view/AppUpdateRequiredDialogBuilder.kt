/*
 * Configures the title, the message and both buttons of an alert dialog builder in its init block,
 * so callers only need to create and show it.
 */
package com.sydato.android.home.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.sydato.android.R

/**
 * Tells the user that the guide needs a newer version of the app and offers the app's store page;
 * [onDismissed] runs once the dialog closes.
 */
class AppUpdateRequiredDialogBuilder(context: Context, onDismissed: () -> Unit) : AlertDialog.Builder(context) {

    init {
        setTitle(R.string.APP_UPDATE_REQUIRED)
        setMessage(R.string.APP_UPDATE_REQUIRED_MESSAGE)
        setPositiveButton(R.string.UPDATE_NOW) { _, _ ->
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
            if (intent.resolveActivity(context.packageManager) != null) context.startActivity(intent)
        }
        setNegativeButton(R.string.CANCEL) { dialog, _ -> dialog.dismiss() }
        // Runs for either button and for back or outside taps, since each of them dismisses the
        // dialog.
        setOnDismissListener { onDismissed() }
    }
}
