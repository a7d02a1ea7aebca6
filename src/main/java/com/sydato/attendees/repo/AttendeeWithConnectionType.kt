/*
 * Builds a function that pairs one account's attendee with its connection type, taking both from
 * maps keyed by account id.
 */
package com.sydato.attendees.repo

import com.sydato.attendees.data.LocalAttendee
import com.sydato.attendees.data.LocalAttendeeWithConnectionType
import com.sydato.attendees.view.recyclerview.model.ConnectionType

internal fun attendeeWithConnectionType(
    accountId: Int,
): (HashMap<Int, LocalAttendee>, HashMap<Int, ConnectionType>) -> LocalAttendeeWithConnectionType? {
    return { attendees, connectionTypes ->
        attendees[accountId]?.let { attendee ->
            val connectionType = connectionTypes[accountId] ?: ConnectionType.NoConnection
            LocalAttendeeWithConnectionType(attendee, connectionType)
        }
    }
}
