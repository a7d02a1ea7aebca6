/*
 * Reads and checks single boolean flags, and saves a whole map of flags at once.
 */
package com.sydato.experiments

/**
 * Storage for experiment flags.
 */
interface ExperimentsPersister {
    fun getBoolean(key: String): Boolean

    fun hasBoolean(key: String): Boolean

    fun save(experiments: HashMap<String, Any>)
}
