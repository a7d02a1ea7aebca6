/*
 * Builds analytics events for tours and sends them through AnalyticsTrackerUtil. Events whose
 * outcome is only known later are enqueued by name first and finished by the matching track call:
 * tour start, audio played and audio download. When the queue gives back no event, the start and
 * played calls send nothing, while the download call starts a fresh event. The auto-play flag sits
 * in a companion object, so every TourMetrics instance shares it.
 */
package com.sydato.android.app.activity.tour

import android.location.Location
import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEvent
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.persistence.guide.GuideTour
import com.sydato.persistence.guide.GuideTourMedia
import com.sydato.persistence.guide.GuideTourStop

/**
 * Analytics of the tours: tour start and end, stops reached, audio played or paused and media
 * downloads. An event whose end is only known later is queued under its name and sent then.
 */
class TourMetrics {

    fun enqueueTourStarted() {
        AnalyticsTrackerUtil.enqueueTrackingEvent(
            AnalyticsTrackerUtil.EVENT_NAME_TOUR_STARTED,
            TrackerEventBuilder().setEvent(AnalyticsTrackerUtil.EVENT_NAME_TOUR_STARTED).build()
        )
    }

    fun trackTourStarted(guideId: Long, productIdentifier: String?, tour: GuideTour?, location: Location?) {
        // When no start event comes back from the queue, nothing is sent.
        val event = AnalyticsTrackerUtil.dequeueTrackingEvent(AnalyticsTrackerUtil.EVENT_NAME_TOUR_STARTED) ?: return
        send(event, guideId, tour?.id, location)
    }

    fun trackTourEnded(guideId: Long, productIdentifier: String?, tour: GuideTour?, location: Location?) {
        // The end is not queued; it is built and sent at once.
        send(TrackerEventBuilder().setEvent(AnalyticsTrackerUtil.EVENT_NAME_TOUR_ENDED).build(), guideId, tour?.id, location)
    }

    fun trackTourStopReached(guideId: Long, productIdentifier: String?, stop: GuideTourStop?, location: Location?) {
        trackStop(AnalyticsTrackerUtil.EVENT_NAME_TOUR_STOP_REACHED, guideId, stop, location)
    }

    fun trackTourStopDeclaration(guideId: Long, productIdentifier: String?, stop: GuideTourStop?, location: Location?) {
        trackStop(AnalyticsTrackerUtil.EVENT_NAME_TOUR_STOP_DECLARATION, guideId, stop, location)
    }

    private fun trackStop(name: String, guideId: Long, stop: GuideTourStop?, location: Location?) {
        val event = TrackerEventBuilder().setEvent(name)
            .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_TOUR_STOP_ID, stop?.id)
            .build()
        // The tour id comes from the stop itself, so a null stop leaves the tour id out.
        send(event, guideId, stop?.tourId, location)
    }

    private fun send(event: TrackerEvent, guideId: Long, tourId: Long?, location: Location?) {
        // The guide id is always added, the tour id and position only when present. The position
        // is latitude and longitude joined by a comma, for example 52.37,4.89.
        event.addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_GUIDE_ID, guideId)
        tourId?.let { event.addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_TOUR_ID, it) }
        location?.let { event.addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_POSITION, "${it.latitude},${it.longitude}") }
        AnalyticsTrackerUtil.trackEvent(event)
    }

    fun setAutoPlayAudio(autoPlay: Boolean) {
        // Stored in the shared companion field and read when the next audio-played event is built,
        // so set it before createAudioPlayedTrackerEvent.
        autoPlayed = autoPlay
    }

    /**
     * Only builds the event; enqueueAudioPlayed puts it on the queue and trackAudioPlayed sends
     * it.
     */
    fun createAudioPlayedTrackerEvent(guideId: Long, tourId: Long, media: GuideTourMedia?): TrackerEvent =
        TrackerEventBuilder().setEvent(AnalyticsTrackerUtil.EVENT_NAME_AUDIO_PLAYED)
            .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_GUIDE_ID, guideId)
            .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_TOUR_ID, tourId)
            .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_TOUR_MEDIA_ID, media?.id)
            .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_TOUR_TRACK_ID, media?.trackId)
            .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_AUTO_PLAYED, autoPlayed)
            .build()

    fun enqueueAudioPlayed(trackerEvent: TrackerEvent?) {
        trackerEvent ?: return
        AnalyticsTrackerUtil.enqueueTrackingEvent(AnalyticsTrackerUtil.EVENT_NAME_AUDIO_PLAYED, trackerEvent)
    }

    fun trackAudioPlayed(method: String?, playedCompletely: Boolean, resumed: Boolean, duration: Long) {
        val event = AnalyticsTrackerUtil.dequeueTrackingEvent(AnalyticsTrackerUtil.EVENT_NAME_AUDIO_PLAYED) ?: return
        // A null method is sent as an empty string.
        event.addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_PLAYBACK_METHOD, method ?: "")
        event.addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_COMPLETED, playedCompletely)
        event.addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_RESUMED, resumed)
        event.addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_DURATION_PLAYED, duration)
        AnalyticsTrackerUtil.trackEvent(event)
    }

    fun trackAudioPaused(trackerEvent: TrackerEvent?, method: String?, duration: Long) {
        val event = TrackerEventBuilder().setEvent(AnalyticsTrackerUtil.EVENT_NAME_AUDIO_PAUSED).build()
        // Copies every property of the played event, such as the guide, tour and media ids, then
        // adds the method and duration; a null played event leaves only those two.
        trackerEvent?.getProperties()?.forEach { (key, value) -> event.addProperty(key, value) }
        event.addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_PLAYBACK_METHOD, method ?: "")
        event.addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_DURATION_PLAYED, duration)
        AnalyticsTrackerUtil.trackEvent(event)
    }

    fun enqueueAudioDownload(guideId: Long, tourId: Long, trackId: Long) {
        AnalyticsTrackerUtil.enqueueTrackingEvent(
            AnalyticsTrackerUtil.EVENT_NAME_AUDIO_DOWNLOAD,
            TrackerEventBuilder().setEvent(AnalyticsTrackerUtil.EVENT_NAME_AUDIO_DOWNLOAD)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_GUIDE_ID, guideId)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_TOUR_ID, tourId)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_TOUR_TRACK_ID, trackId)
                .build()
        )
    }

    fun trackAudioDownload(completed: Boolean, progress: Float, trackId: Long, cancelled: Boolean) {
        // Without a queued download event, a bare event is built that has no guide, tour or track
        // ids.
        val event = AnalyticsTrackerUtil.dequeueTrackingEvent(AnalyticsTrackerUtil.EVENT_NAME_AUDIO_DOWNLOAD)
            ?: TrackerEventBuilder().setEvent(AnalyticsTrackerUtil.EVENT_NAME_AUDIO_DOWNLOAD).build()
        event.addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_DOWNLOAD_DID_COMPLETE, completed)
        // Progress arrives as a fraction and is scaled to percent, so 0.42 becomes about 42.
        event.addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_PERCENT_DOWNLOADED, progress * 100)
        event.addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_DOWNLOAD_CANCELLED, cancelled)
        AnalyticsTrackerUtil.trackEvent(event)
    }

    private companion object {
        /**
         * Shared by all instances and false until setAutoPlayAudio runs.
         */
        var autoPlayed = false
    }
}
