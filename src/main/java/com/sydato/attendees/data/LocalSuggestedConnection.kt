/*
 * Bundles a suggested attendee, its ConnectionType and optional matching interests; only the
 * interests can be reassigned.
 */
package com.sydato.attendees.data

import com.sydato.attendees.view.recyclerview.model.ConnectionType

data class LocalSuggestedConnection(
    val attendee: LocalAttendee,
    var matchingInterests: List<String>? = null,
    val connectionType: ConnectionType
)
