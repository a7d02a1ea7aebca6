package com.sydato.android.spaces

import com.sydato.util.eventbus.Event

/**
 * Asks the home screen to close the space drawer.
 */
class SpaceDrawerCloseEvent : Event()
