/*
 * Turns a connection into the attendee on its other end, picked as the first user not equal to
 * GlobalsUtil.CURRENT_USER.
 */
package com.sydato.attendees.util

import com.sydato.models.Attendee
import com.sydato.models.Connection
import com.sydato.persistence.util.GlobalsUtil

/**
 * The other person of one of the signed-in user's connections, as the attendee rows show them:
 * connected, with the connection's id and the name of the guide it was made in.
 */
class ConnectionUserFactory {

    /** Null when the connection names no one besides the signed-in user. */
    fun getConnectionUser(connection: Connection): Attendee? {
        val other = connection.users?.firstOrNull { it != GlobalsUtil.CURRENT_USER } ?: return null
        // The attendee object taken from the connection is changed in place and returned, not
        // copied.
        other.connectionStatus = Attendee.ConnectionStatus.ACTIVE
        other.connectionId = connection.id
        other.connectionGuideName = connection.connectionGuide?.name
        return other
    }
}
