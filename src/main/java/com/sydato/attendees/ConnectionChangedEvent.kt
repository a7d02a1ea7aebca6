package com.sydato.attendees

import com.sydato.models.Attendee

/**
 * Posted on the EventBus when the connection state with an attendee changed (a request sent,
 * accepted, declined or cancelled), so that lists and counters showing it refresh.
 */
class ConnectionChangedEvent(val user: Attendee)
