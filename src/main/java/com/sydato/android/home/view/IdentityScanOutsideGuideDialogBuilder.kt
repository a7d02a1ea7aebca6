/*
 * Builds a one-button alert dialog whose OK only dismisses. The dismiss listener runs the callback
 * after OK and after any other way the dialog closes.
 */
package com.sydato.android.home.view

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.sydato.android.R

/**
 * Tells the user that a scanned person's code connects them only inside a guide, not on the home
 * screen; [onDismissed] runs once the dialog closes.
 */
class IdentityScanOutsideGuideDialogBuilder(context: Context, onDismissed: Runnable) : AlertDialog.Builder(context) {

    init {
        setTitle(R.string.IDENTITY_SCAN_OUTSIDE_GUIDE_TITLE)
        setMessage(R.string.IDENTITY_SCAN_OUTSIDE_GUIDE_MESSAGE)
        setPositiveButton(R.string.OK) { dialog, _ -> dialog.dismiss() }
        setOnDismissListener { onDismissed.run() }
    }
}
