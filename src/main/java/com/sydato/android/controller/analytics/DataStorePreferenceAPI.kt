/*
 * Declares suspend operations for writing, removing and clearing typed DataStore preference
 * entries, and for reading every stored entry as a map keyed by name.
 */
package com.sydato.android.controller.analytics

import androidx.datastore.preferences.core.Preferences

interface DataStorePreferenceAPI {

    suspend fun <T> putPreference(key: Preferences.Key<T>, value: T)
    suspend fun <T> removePreference(key: Preferences.Key<T>)
    suspend fun <T> putPreferenceOnce(key: Preferences.Key<T>, value: T)
    suspend fun clearAllPreference()
    suspend fun getAllPreferences(): Map<String, Any>

}
