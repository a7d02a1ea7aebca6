package com.sydato.android.home.event

import com.sydato.util.eventbus.Event

/**
 * The guide container has set its title view.
 */
class ContainerTitleViewSetEvent : Event()
