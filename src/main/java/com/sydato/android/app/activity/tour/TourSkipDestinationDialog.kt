/*
 * A dialog whose content is a TourSkipToDestinationView for the given guide and tour; the view's
 * closeDialog callback dismisses it.
 */
package com.sydato.android.app.activity.tour

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import com.sydato.android.R

/** Lists the tour's stops; a chosen stop is skipped to after a confirmation. */
class TourSkipDestinationDialog(
    activity: Activity,
    private val productIdentifier: String,
    private val guideId: Long,
    private val tourId: Long
) : Dialog(activity) {

    init {
        // The layout's root must be a TourSkipToDestinationView or the cast fails; initView runs
        // before setContentView, so the view is ready when the dialog shows it.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_tour_skip_destination, null) as TourSkipToDestinationView
        view.initView(guideId, tourId, object : TourSkipToDestinationView.Listener {
            override fun closeDialog() {
                dismiss()
            }
        })
        setContentView(view)
    }
}
