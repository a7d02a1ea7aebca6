package com.sydato.attendees.util

import com.sydato.util.eventbus.Event

/**
 * Posted when the user and another attendee become connected (an invitation accepted).
 */
class AttendeeConnectionCreatedEvent : Event()
