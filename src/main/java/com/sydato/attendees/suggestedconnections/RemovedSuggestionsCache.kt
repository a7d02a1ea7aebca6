/*
 * Keeps the hidden suggestion ids in private shared preferences under a key joining the guide's
 * productIdentifier and the user's legacyUserId, so each guide and user pair has its own set.
 */
package com.sydato.attendees.suggestedconnections

import android.content.Context
import com.sydato.models.User
import com.sydato.persistence.guideset.guide.Guide

/**
 * The suggested connections (by legacy user id) that a user hid in one guide, kept on the device
 * so that they are not suggested again there.
 */
class RemovedSuggestionsCache(context: Context, guide: Guide, user: User) {

    private val preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
    private val key = guide.productIdentifier + ":" + user.legacyUserId

    val removedSuggestions: Set<String>?
        get() = preferences.getStringSet(key, emptySet())

    fun addToRemovedSuggestions(legacyUserId: String) {
        // Writes a new set built from the stored one; adding an id already present leaves the set
        // unchanged.
        preferences.edit().putStringSet(key, removedSuggestions.orEmpty() + legacyUserId).apply()
    }

    private companion object {
        const val PREFERENCES = "removed_suggested_connections"
    }
}
