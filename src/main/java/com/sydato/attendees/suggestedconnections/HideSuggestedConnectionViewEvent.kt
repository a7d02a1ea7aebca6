/*
 * Event-bus event with no payload, for hiding the suggested connection view.
 */
package com.sydato.attendees.suggestedconnections

import com.sydato.util.eventbus.Event

class HideSuggestedConnectionViewEvent: Event()
