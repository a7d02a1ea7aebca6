/*
 * Shows a five-star rating bar in an alert dialog and records the outcome through the
 * AppReviewRequestManager singleton. Rate logs the chosen stars, then opens the app's store page
 * by package name through a market link. Not now logs the stars as a dismissal, and Never logs
 * that choice. The dialog is shown at once, and no result is returned to the caller.
 */
package com.sydato.android.appReview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import com.sydato.android.R
import com.sydato.android.appReview.persistence.AppReviewRequestManager

/**
 * The prompt to review the app: the user's stars, then the app's store page, "not now" or "never".
 */
object AppReviewDialog {
    @JvmStatic
    fun start(context: Context) {
        // Only whole stars can be picked, and the rating stays 0 when the user picks none.
        val stars = RatingBar(context).apply { numStars = 5; stepSize = 1f }
        val manager = AppReviewRequestManager.get()
        AlertDialog.Builder(context)
            .setTitle(R.string.APP_REVIEW_TITLE)
            .setView(stars)
            .setPositiveButton(R.string.APP_REVIEW_RATE) { _, _ ->
                manager.logReviewLinkTapped(stars.rating)
                // Without an app that handles market links the tap does nothing more. The rating
                // has already been logged by then.
                try {
                    // NEW_TASK lets the store open even when the context is not an activity.
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                } catch (e: ActivityNotFoundException) {
                }
            }
            .setNegativeButton(R.string.APP_REVIEW_NOT_NOW) { _, _ -> manager.logPromptDismissed(stars.rating) }
            .setNeutralButton(R.string.APP_REVIEW_NEVER) { _, _ -> manager.logNeverShowAgain() }
            .show()
    }
}
