package com.sydato.attendees.event

import com.sydato.util.eventbus.Event

/**
 * The signed-in user's connect requests were fetched again (some may have changed).
 */
class EventConnectInvitationUpdated : Event()
