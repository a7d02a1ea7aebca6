/*
 * Shows a non-cancelable "no longer has access" dialog at most once per guide product identifier.
 * Whether it was shown is kept in a process-wide map, and permissionGranted re-arms the dialog for
 * that identifier.
 */
package com.sydato.android.session_verification.util

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.sydato.android.R
import com.sydato.persistence.guideset.guide.Guide
import java.util.HashMap

class GuidePermissionRevokedDialogBuilder(
    private val activity: Activity,
    private val guide: Guide,
    private val onDismiss: (() -> Unit)? = null
) {

    private fun setShown() {
        shownMap[guide.productIdentifier] = true
    }

    /**
     * A missing key means the dialog was never shown, so it shows. True blocks it, and false, set
     * by permissionGranted, allows it again.
     */
    private fun shouldShow(): Boolean {
        return if (shownMap.containsKey(guide.productIdentifier)) {
            !shownMap[guide.productIdentifier]!!
        } else {
            true
        }
    }

    fun show(): Boolean {
        return if (shouldShow()) {
            // The guide is marked before the dialog is built, so later calls return false until
            // permissionGranted resets the key.
            setShown()
            AlertDialog.Builder(activity)
            .setTitle(R.string.NOT_AVAILABLE)
            .setMessage(R.string.USER_NO_LONGER_HAS_ACCESS)
            .setPositiveButton(R.string.OK) { dialog: DialogInterface?, _: Int -> dialog?.dismiss() }
            .setCancelable(false)
            .setOnDismissListener { onDismiss?.invoke() }
            .show()
            true
        } else {
            false
        }
    }

    companion object {
        private val shownMap = HashMap<String, Boolean>()

        @JvmStatic
        fun permissionGranted(productIdentifier: String) {
            shownMap[productIdentifier] = false
        }
    }
}
