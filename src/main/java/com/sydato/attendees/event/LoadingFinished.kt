package com.sydato.attendees.event

import com.sydato.util.eventbus.Event

/**
 * A request that the attendee screens wait on was answered.
 */
class LoadingFinished : Event()
