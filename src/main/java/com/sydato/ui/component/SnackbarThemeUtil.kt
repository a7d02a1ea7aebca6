/*
 * Recolours a Snackbar's background, message text and action text from toast colour resources. A
 * null context or snackbar returns at once, and a missing message view leaves only the message
 * colour unchanged.
 */
package com.sydato.ui.component

import android.content.Context
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.sydato.ui.R
import com.sydato.ui.util.AppThemeUtil

/**
 * Colours snackbars like the theme's toasts.
 */
object SnackbarThemeUtil {

    @JvmStatic
    fun themeSnackbar(context: Context?, snackbar: Snackbar?) {
        if (context == null || snackbar == null) return
        snackbar.view.setBackgroundColor(AppThemeUtil.getColor(context, R.color.toast_bgd))
        snackbar.view.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            ?.setTextColor(AppThemeUtil.getColor(context, R.color.toast_text_main))
        snackbar.setActionTextColor(AppThemeUtil.getColor(context, R.color.toast_text_main))
    }
}
