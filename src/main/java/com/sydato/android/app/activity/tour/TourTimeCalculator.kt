/*
 * Estimates how long the rest of a tour takes. Walking time comes from the distance at a fixed
 * pace. Audio time adds up the durations of the stops' audio files that are on the device.
 * intervalToHumanReadableTime turns either result into an hours-and-minutes string. Walking time
 * is in milliseconds and audio time in seconds, so pass the matching inSeconds flag.
 */
package com.sydato.android.app.activity.tour

import android.content.Context
import android.media.MediaMetadataRetriever
import com.sydato.android.R
import com.sydato.android.app.activity.tour.media.TourMediaFileManager
import com.sydato.persistence.TourPersistence
import com.sydato.persistence.guide.GuideTourStop

/**
 * The time a tour takes: walking its distance at an average pace, and listening to the stops'
 * audio that is on the device.
 */
class TourTimeCalculator(
    private val tourPersistence: TourPersistence,
    private val productIdentifier: String,
    private val tourStops: List<GuideTourStop>,
) {
    /** Milliseconds to walk the distance. */
    fun getWalkingTimeRemaining(distanceMeters: Double): Double = distanceMeters / WALKING_METERS_PER_SECOND * 1000

    /** Seconds of the audio of the stops from the given index on, for the current track's files. */
    fun getAudioTimeRemaining(context: Context, fromIndex: Int): Long {
        val fileManager = TourMediaFileManager(productIdentifier, tourPersistence)
        var seconds = 0L
        for (stop in tourStops.drop(fromIndex)) {
            // Stops with no media, or whose media has no file URI from the file manager, add
            // nothing.
            val media = tourPersistence.getTourMediaByTrack(-1, stop.id, true) ?: continue
            val uri = fileManager.getMediaFileUri(context, media) ?: continue
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(uri.path)
                // The duration metadata is in milliseconds and each file is cut to whole seconds:
                // 90,500 ms adds 90.
                seconds += (retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L) / 1000
            } catch (e: RuntimeException) {
                // a file the device can't read adds nothing
            } finally {
                // The retriever is released in every case, including failed reads.
                retriever.release()
            }
        }
        return seconds
    }

    /** "1 h 5 min" from milliseconds, or from seconds when inSeconds is true. */
    fun intervalToHumanReadableTime(context: Context, interval: Long, inSeconds: Boolean): String {
        // 3900 s gives 65 min, shown as 1 h 5 min. 30 s would round down to 0, but any positive
        // interval shows at least 1 min; zero or a negative interval gives 0 min.
        val totalMinutes = (if (inSeconds) interval / 60 else interval / 60000).coerceAtLeast(if (interval > 0) 1 else 0)
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        return if (hours > 0) context.getString(R.string.TOUR_HOURS_MINUTES, hours, minutes)
        else context.getString(R.string.TOUR_MINUTES, minutes)
    }

    private companion object {
        /**
         * In metres per second: 1400 m gives 1400 / 1.4 = 1000 s, returned as 1,000,000 ms.
         */
        const val WALKING_METERS_PER_SECOND = 1.4
    }
}
