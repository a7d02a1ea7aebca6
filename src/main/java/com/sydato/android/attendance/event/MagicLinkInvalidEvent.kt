package com.sydato.android.attendance.event

import com.sydato.util.eventbus.Event

/**
 * The sign-in link the user opened was not accepted.
 */
class MagicLinkInvalidEvent : Event()
