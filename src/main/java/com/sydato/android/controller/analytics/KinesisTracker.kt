/*
 * Records analytics events as newline-terminated JSON in a Kinesis Firehose recorder kept in the
 * cache directory, and sends them in batches. trackEvent filters an event by its guide, merges
 * stored persistent properties, device defaults and the event's own properties, and saves the
 * record from a main-scope coroutine. A Handler loop started by onApplicationForeground submits
 * saved records every 30 seconds on the IO dispatcher; onApplicationBackground stops the loop and
 * submits once more. A separate in-memory map lets callers park events by key and take them back
 * later, and every operation is inert when the resource flag disables tracking.
 */
package com.sydato.android.controller.analytics

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.text.TextUtils
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.amazonaws.AmazonClientException
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisFirehoseRecorder
import com.amazonaws.regions.Regions
import com.google.gson.Gson
import com.sydato.analytics.AnalyticsTracker
import com.sydato.analytics.R
import com.sydato.analytics.TrackerEvent
import com.sydato.crashlogger.CrashLogger
import com.sydato.persistence.guideset.GuideSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date

class KinesisTracker(context: Context) : AnalyticsTracker {

    /**
     * Parked events keyed by name or caller key; enqueuing under a key already present replaces
     * the earlier event.
     */
    private val events: MutableMap<String, TrackerEvent> = mutableMapOf()
    private val scope = MainScope()
    private var isEnabled = true
    private val dataStore = DataStorePreferenceAPIImpl(context)

    companion object {
        private const val POOL_ID = "YOUR_COGNITO_IDENTITY_POOL_ID"
    }

    private val flushInterval = 30_000L
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself after each flush, so once posted it keeps flushing every flushInterval until
     * handler.removeCallbacks removes it.
     */
    private val runnable = object : Runnable {
        override fun run() {
            flushEvents()
            handler.postDelayed(this, flushInterval)
        }
    }

    private val streamName: String
    private val firehoseRecorder: KinesisFirehoseRecorder
    init {
        val shared = PreferenceManager.getDefaultSharedPreferences(context)

        // Read but not used; the resource flag decides whether tracking is on
        val analyticsEnabled = shared.getBoolean(
            "enableAnalytics", false
        )
        val isAnalyticsEnabled =
            context.resources.getBoolean(R.bool.use_analytics)
        isEnabled = isAnalyticsEnabled
        val region = Regions.US_EAST_1
        streamName = "guidebook_production_metrics_ingestion_stream-mobile"

        val credentialsProvider = CognitoCachingCredentialsProvider(
            context, POOL_ID, region
        )

        firehoseRecorder = KinesisFirehoseRecorder(
            context.getCacheDir(), region, credentialsProvider)

    }

    private fun defaultProperties(): MutableMap<String, Any?> {
        val props = mutableMapOf<String, Any?>()
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        val formattedTime = sdf.format(Date())
        props["time"] = formattedTime
        props["\$os"] = "Android"
        props["mp_lib"] = "android"

        props["\$os_version"] = Build.VERSION.RELEASE ?: "UNKNOWN"
        props["\$manufacturer"] = Build.MANUFACTURER ?: "UNKNOWN"
        props["\$brand"] = Build.BRAND ?: "UNKNOWN"
        props["\$model"] = Build.MODEL ?: "UNKNOWN"

        return props
    }

    private fun flushEvents() {
        scope.launch {
            submitAllRecords()
        }
    }

    /**
     * Uses guide_id when it is non-empty and parses to a positive number, otherwise
     * origin_guide_id; for example guide_id "0" with origin_guide_id "42" looks up guide 42.
     */
    private fun shouldTrack(event: TrackerEvent): Boolean {
        val guideIdString = event.getProperty("guide_id")
        val originGuideIdString = event.getProperty("origin_guide_id")
        val guideId: Int
        try {
            guideId = if (!TextUtils.isEmpty(guideIdString) && Integer.parseInt(guideIdString) > 0) {
                Integer.parseInt(guideIdString)
            } else {
                Integer.parseInt(originGuideIdString)
            }
        } catch (ex: NumberFormatException) {
            return true
        }
        val guide = GuideSet.get().getDownloadedWithId(guideId)

        // Events for guides that are not downloaded are always tracked
        return guide == null || guide.summary?.shouldLogEvents == true
    }

    /**
     * Switches to the IO dispatcher because submitting sends the saved records over the network; a
     * failed submit is logged and the records stay for the next flush.
     */
    private suspend fun submitAllRecords() {
        withContext(Dispatchers.IO) {
            try {
                firehoseRecorder.submitAllRecords()
            } catch (exception: AmazonClientException) {
                CrashLogger.logException(exception)
            }
        }
    }

    /**
     * Removes the event as it returns it, so a second call with the same key gives null.
     */
    override fun dequeueTrackingEvent(key: String): TrackerEvent? {
        return if (isEnabled) {
            events[key].also { events.remove(key) }
        } else {
            null
        }
    }

    override fun enqueueTrackingEvent(event: TrackerEvent) {
        if (isEnabled) {
            events[event.eventName] = event
        }
    }

    override fun isTrackingEventQueued(key: String): Boolean {
        return isEnabled && events.containsKey(key)
    }

    /**
     * Removing the callback first stops the periodic loop, and the extra flush sends whatever was
     * saved before the app went to the background.
     */
    fun onApplicationBackground() {
        handler.removeCallbacks(runnable)
        flushEvents()
    }

    /**
     * Each call posts another copy of the runnable, so it should be paired with
     * onApplicationBackground, which removes all pending posts of it.
     */
    fun onApplicationForeground() {
        handler.postDelayed(runnable, flushInterval)
    }

    override fun registerPersistentProperty(key: String, value: String) {
        if (isEnabled)
            scope.launch {
                dataStore.putPreference(stringPreferencesKey(key), value)
            }
    }

    /**
     * Goes through putPreferenceOnce, unlike registerPersistentProperty, which always overwrites
     * the stored value.
     */
    override fun registerPersistentPropertyOnce(key: String, value: String) {
        if (isEnabled)
            scope.launch {
                dataStore.putPreferenceOnce(stringPreferencesKey(key), value)
            }
    }

    override fun trackEvent(event: TrackerEvent) {
        if (isEnabled && shouldTrack(event)) {
            scope.launch {
                val props = hashMapOf<String, Any?>()

                val persistentProperties: Map<String, Any?> =
                    dataStore.getAllPreferences()

                // Merge order sets precedence: defaults override persistent properties, and the
                // event's own properties override both.
                val properties = persistentProperties.toMutableMap()
                properties.putAll(defaultProperties())
                properties.putAll(event.getProperties())

                val map = mapOf("event" to event.eventName, "properties" to properties)

                // The trailing newline separates records so that consecutive JSON objects stay
                // distinguishable in the delivered stream.
                val buffer = Gson().toJson(map) + "\n"

                // Only saves the record to local storage; it leaves the device when the next flush
                // calls submitAllRecords.
                firehoseRecorder.saveRecord(buffer, streamName)
            }
        }
    }

    override fun unregisterPersistentProperty(key: String) {
        if (isEnabled)
            scope.launch {
                dataStore.removePreference(stringPreferencesKey(key))
            }
    }

    override fun enqueueTrackingEvent(
        key: String,
        event: TrackerEvent
    ) {
        if (isEnabled) {
            events[key] = event
        }
    }

    override fun registerPersistentPropertyOnce(key: String, value: Int) {
        if (isEnabled)
            scope.launch {
                dataStore.putPreferenceOnce(intPreferencesKey(key), value)
            }
    }
}
