package com.sydato.attendees.suggestedconnections

import com.sydato.models.User
import com.sydato.util.eventbus.Event

/**
 * Signals that the suggested connection for [user] should be removed.
 */
class RemoveSuggestedConnectionEvent(val user: User): Event()
