package com.sydato.attendees.event

import com.sydato.util.eventbus.Event

/**
 * The signed-in user's attendee data in the open guide changed (the user was registered there).
 */
class AttendeeDataUpdatedEvent : Event()
