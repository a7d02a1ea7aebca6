package com.sydato.attendees.view.recyclerview.model

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Each subclass is one connection state, so a `when` over ConnectionType must cover all four
 * cases; only pending requests carry an invitation id.
 */
@StabilityInferred(parameters = 1)
sealed class ConnectionType {

    @StabilityInferred(parameters = 1)
    data class RequestSent(val invitationId: Long) : ConnectionType()

    /**
     * The message may be null when the received request came without one.
     */
    @StabilityInferred(parameters = 1)
    data class RequestReceived(
        val invitationId: Long,
        val message: String?
    ) : ConnectionType()

    @StabilityInferred(parameters = 1)
    object NoConnection : ConnectionType()

    @StabilityInferred(parameters = 1)
    object Connected : ConnectionType()
}
