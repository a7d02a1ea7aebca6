package com.sydato.attendees.event

import com.sydato.util.eventbus.Event

/**
 * The empty connections view's button was tapped: the user wants to add connections.
 */
class AddConnectionsEvent : Event()
