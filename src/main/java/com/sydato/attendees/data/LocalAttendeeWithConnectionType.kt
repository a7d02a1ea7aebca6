/*
 * Pairs an attendee with its ConnectionType as one immutable value.
 */
package com.sydato.attendees.data

import com.sydato.attendees.view.recyclerview.model.ConnectionType

data class LocalAttendeeWithConnectionType(
    val attendee: LocalAttendee,
    val connectionType: ConnectionType
)
