package com.sydato.android.messaging.event

import com.sydato.util.eventbus.Event

/**
 * An action in the guide's drawer has been taken; the guide container closes the drawer.
 */
class MenuEvent : Event()
