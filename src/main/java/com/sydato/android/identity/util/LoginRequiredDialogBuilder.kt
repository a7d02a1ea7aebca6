/*
 * Builds an alert dialog whose positive button opens AuthActivity at the AuthLanding route,
 * passing the string identity_scan, while the dialog itself closes.
 */
package com.sydato.android.identity.util

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.sydato.android.R
import com.sydato.android.auth.view.AuthActivity
import com.sydato.android.auth.view.AuthRoute

/**
 * Tells the user that connecting through a scanned code needs a login and offers to log in;
 * either way [onDismissed] runs once the dialog closes.
 */
class LoginRequiredDialogBuilder(context: Context, onDismissed: () -> Unit) : AlertDialog.Builder(context) {

    init {
        setMessage(R.string.LOGIN_REQUIRED_TO_CONNECT)
        setPositiveButton(R.string.LOG_IN) { _, _ ->
            AuthActivity.start(context, AuthRoute.AuthLanding, null, null, "identity_scan")
        }
        setNegativeButton(R.string.CANCEL) { dialog, _ -> dialog.dismiss() }
        // This runs after choosing to log in as well, since the positive button also dismisses the
        // dialog.
        setOnDismissListener { onDismissed() }
    }
}
