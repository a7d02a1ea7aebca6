/*
 * Represents connection status as exactly one of four cases, two of which carry an invitation id.
 */
package com.sydato.attendees.view.recyclerview.model

sealed class ConnectionType {

    data class RequestSent(val invitationId: Long) : ConnectionType()

    data class RequestReceived(
        val invitationId: Long,
        val message: String?
    ) : ConnectionType()

    object NoConnection : ConnectionType()

    object Connected : ConnectionType()
}
