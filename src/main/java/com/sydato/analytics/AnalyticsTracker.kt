/*
 * Holds no behaviour of its own: events either go straight out through trackEvent or wait in a
 * keyed queue, checked with isTrackingEventQueued and taken out with dequeueTrackingEvent.
 */
package com.sydato.analytics

/**
 * The analytics back end that AnalyticsTrackerUtil forwards to. Queued events wait under a key
 * until they are taken back out; persistent properties are added to every tracked event.
 */
interface AnalyticsTracker {
    fun trackEvent(event: TrackerEvent)

    fun enqueueTrackingEvent(event: TrackerEvent)

    fun enqueueTrackingEvent(key: String, event: TrackerEvent)

    /**
     * The nullable return covers a key with nothing queued, so callers must handle null.
     */
    fun dequeueTrackingEvent(key: String): TrackerEvent?

    fun isTrackingEventQueued(key: String): Boolean

    fun registerPersistentProperty(key: String, value: String)

    fun registerPersistentPropertyOnce(key: String, value: String)

    fun registerPersistentPropertyOnce(key: String, value: Int)

    fun unregisterPersistentProperty(key: String)
}
