/*
 * Saves a new current stop position for a tour, then starts an activity that finishes at once with
 * RESULT_OK. The launching activity then gets a result under REQUEST_CODE_TOUR_MAP_SKIP.
 */
package com.sydato.android.app.activity.tour

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.GuideTourStop

class TourSkipToStopActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Simply return OK right away
        setResult(Activity.RESULT_OK)
        finish()
    }

    companion object {

        fun skipToStop(
            activity: Activity,
            productIdentifier: String,
            tourStop: GuideTourStop
        ) {
            // The position is written before the activity starts, so it is already stored when the
            // result arrives.
            Persistence.TOUR_PREFERENCES.get().setCurrentStopPosition(
                productIdentifier,
                tourStop.tourId,
                TourSkipConfirmationDialog.calculateSkipPosition(tourStop)
            )
            val tourSkipIntent = Intent(activity, TourSkipToStopActivity::class.java)
            activity.startActivityForResult(tourSkipIntent, REQUEST_CODE_TOUR_MAP_SKIP)
        }

        /**
         * The request code sent with the launch and returned with the result.
         */
        const val REQUEST_CODE_TOUR_MAP_SKIP = 10

    }
}
