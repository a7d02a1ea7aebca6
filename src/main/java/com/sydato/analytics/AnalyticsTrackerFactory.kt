/*
 * Keeps one lazily created, process-wide factory that carries a settable analytics tracker, built
 * with double-checked locking.
 */
package com.sydato.analytics

class AnalyticsTrackerFactory private constructor() {

    var tracker: AnalyticsTracker? = null

    companion object {
        /**
         * Volatile, so a thread that reads a non-null instance sees it fully constructed.
         */
        @Volatile
        private var instance: AnalyticsTrackerFactory? = null

        @JvmStatic
        fun getInstance(): AnalyticsTrackerFactory {
            if (instance == null) {
                synchronized(AnalyticsTrackerFactory::class.java) {
                    // Checked again under the lock because another thread may have created it
                    // meanwhile.
                    if (instance == null) {
                        instance = AnalyticsTrackerFactory()
                    }
                }
            }
            return instance!!
        }
    }
}
