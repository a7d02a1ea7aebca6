/*
 * Builds a tour summary label: total distance in miles with the walking time, plus a second line
 * with the audio time when there is any. Distance comes from TourDistanceCalculator over the given
 * stops, and both durations come from TourTimeCalculator.
 */
package com.sydato.android.app.activity.tour

import android.content.Context

import com.sydato.android.R
import com.sydato.persistence.TourPersistence
import com.sydato.persistence.guide.GuideTourStop

import java.text.DecimalFormat

/**
 * Renders the following type of label:
 * 0.5 miles, 10 mins walking
 * about 15 mins of audio
 */
class TourOverviewLabelCalculator(
    val context: Context,
    val tourPersistence: TourPersistence,
    val productIdentifier: String,
    val tourStops: List<GuideTourStop>,
) {
    /**
     * Both calculators are created once from the constructor arguments and reused on every
     * getLabel call.
     */
    private val tourDistanceCalculator: TourDistanceCalculator = TourDistanceCalculator(tourPersistence, tourStops)
    private val tourTimeCalculator: TourTimeCalculator = TourTimeCalculator(tourPersistence, productIdentifier, tourStops)

    fun getLabel(): String {
        val totalDistanceMeters: Double = tourDistanceCalculator.getTotalTourDistanceMeters()

        val distanceMiles: Double = tourDistanceCalculator.convertMetersToMiles(totalDistanceMeters)
        var formattedDistanceMiles: String? = "0"

        try {
            // The pattern keeps at most one decimal: 0.54 becomes "0.5" and 2.0 becomes "2".
            formattedDistanceMiles = DecimalFormat("#.#").format(distanceMiles)
        } catch (e: IllegalArgumentException) {
            // ignore exception - invalid input. Leave formattedDistanceMiles to be "0" by default.
        }

        // The walking time is derived from the total distance and passed on in milliseconds.
        val walkingDurationMilliseconds: Long = tourTimeCalculator.getWalkingTimeRemaining(totalDistanceMeters).toLong()
        val formattedWalkingDuration: String? = tourTimeCalculator.intervalToHumanReadableTime(this.context, walkingDurationMilliseconds, false)
        val audioDurationSeconds: Long = tourTimeCalculator.getAudioTimeRemaining(this.context, 0)
        // The audio value is formatted with the flag set to true, while the walking time uses
        // false.
        val formattedAudioDuration: String? = tourTimeCalculator.intervalToHumanReadableTime(this.context, audioDurationSeconds, true)

        var label: String = this.context.getResources().getString(R.string.TOUR_WALKING_DURATION, formattedDistanceMiles, formattedWalkingDuration)
        // When there is no audio, the label stays a single line.
        if (audioDurationSeconds > 0) {
            label = label + "\n" + this.context.getResources().getString(R.string.TOUR_AUDIO_DURATION, formattedAudioDuration)
        }

        return label
    }
}
