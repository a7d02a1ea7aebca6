/*
 * Stores analytics properties as typed DataStore preferences in one app-level file. Each write
 * runs inside a single edit transaction, and a read takes one snapshot and keys its values by
 * preference name.
 */
package com.sydato.android.controller.analytics

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStoreFile
import kotlinx.coroutines.flow.first

/**
 * The analytics' persistent properties, kept in a DataStore preferences file of the app.
 */
class DataStorePreferenceAPIImpl(context: Context) : DataStorePreferenceAPI {

    /**
     * The file is resolved against the application context. DataStore allows only one active
     * instance per file in a process, so only one object of this class should exist at a time.
     */
    private val dataStore: DataStore<Preferences> = PreferenceDataStoreFactory.create {
        context.applicationContext.preferencesDataStoreFile(FILE_NAME)
    }

    override suspend fun <T> putPreference(key: Preferences.Key<T>, value: T) {
        // Replaces any earlier value under the same key.
        dataStore.edit { it[key] = value }
    }

    override suspend fun <T> removePreference(key: Preferences.Key<T>) {
        dataStore.edit { it.remove(key) }
    }

    override suspend fun <T> putPreferenceOnce(key: Preferences.Key<T>, value: T) {
        // The check and the write run in one edit, so an existing value is never overwritten, even
        // by concurrent calls.
        dataStore.edit { if (!it.contains(key)) it[key] = value }
    }

    override suspend fun clearAllPreference() {
        dataStore.edit { it.clear() }
    }

    /**
     * Takes the first emitted snapshot only. Example: an int key "sessions" holding 3 becomes the
     * entry "sessions" to 3.
     */
    override suspend fun getAllPreferences(): Map<String, Any> =
        dataStore.data.first().asMap().mapKeys { it.key.name }

    private companion object {
        const val FILE_NAME = "analytics_properties"
    }
}
