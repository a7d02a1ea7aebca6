/*
 * Builds an alert dialog with a single OK button that just dismisses. The callback runs on every
 * dismissal, whether by OK, back or an outside tap.
 */
package com.sydato.android.home.view

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.sydato.android.R

/**
 * Tells the user that too many guide previews were asked for in a short time; [onDismissed] runs
 * once the dialog closes.
 */
class PreviewRateLimitDialogBuilder(context: Context, onDismissed: () -> Unit) : AlertDialog.Builder(context) {

    init {
        setTitle(R.string.PREVIEW_RATE_LIMIT_TITLE)
        setMessage(R.string.PREVIEW_RATE_LIMIT_MESSAGE)
        setPositiveButton(R.string.OK) { dialog, _ -> dialog.dismiss() }
        setOnDismissListener { onDismissed() }
    }
}
