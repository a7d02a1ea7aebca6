/*
 * Reads experiment flags through an ExperimentsPersister kept in a companion singleton. initialize
 * must run before get, because instance is lateinit and reading it earlier throws.
 */
package com.sydato.experiments

class ExperimentsCacheManager (private val persister: ExperimentsPersister) {
    enum class Experiments(val key: String) {
        APP_REVIEW_ENABLED ("app_review_enabled_android")
        //Add other experiments here
    }

    fun save(experimentsMap: HashMap<String,Any>) {
        persister.save(experimentsMap)
    }

    fun isAppReviewEnabled(): Boolean {
        val experiment = Experiments.APP_REVIEW_ENABLED
        // A flag that was never stored counts as disabled.
        return if(persister.hasBoolean(experiment.key)) {
            persister.getBoolean(experiment.key)
        } else false
    }

    companion object {
        private lateinit var instance:ExperimentsCacheManager

        @JvmStatic
        fun get() : ExperimentsCacheManager {
            return instance
        }

        @JvmStatic
        fun initialize(persister: ExperimentsPersister) {
            // A later call replaces the instance. References obtained earlier keep the old
            // persister.
            instance = ExperimentsCacheManager(persister)
        }
    }
}
