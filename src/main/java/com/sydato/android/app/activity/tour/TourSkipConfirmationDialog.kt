/*
 * Shows a confirmation before skipping to a stop: Skip runs the caller's listener, and Cancel only
 * closes the dialog. The companion turns the chosen stop into the saved position that the
 * navigation resumes from.
 */
package com.sydato.android.app.activity.tour

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.sydato.android.R
import com.sydato.persistence.guide.GuideTourStop

/** Asks before the tour skips ahead to a chosen stop. */
class TourSkipConfirmationDialog(private val activity: Activity) {

    fun showDialog(tourStop: GuideTourStop, onConfirm: DialogInterface.OnClickListener) {
        AlertDialog.Builder(activity)
            .setMessage(activity.getString(R.string.TOUR_SKIP_TO_STOP_CONFIRMATION, tourStop.name))
            .setPositiveButton(R.string.SKIP, onConfirm)
            .setNegativeButton(R.string.CANCEL, null)
            .show()
    }

    /**
     * Example: a stop of rank 3 gives 2f, so the navigation resumes after the stop of rank 2; a
     * stop without a rank counts as rank 0 and gives -1f.
     */
    companion object {
        /**
         * The saved position that makes the navigation start at the stop: the position of the stop
         * before it (the navigation resumes after the saved stop), -1 for the first stop.
         */
        fun calculateSkipPosition(tourStop: GuideTourStop): Float = (tourStop.rank ?: 0) - 1f
    }
}
