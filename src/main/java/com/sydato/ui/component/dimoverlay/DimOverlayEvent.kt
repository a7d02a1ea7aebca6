package com.sydato.ui.component.dimoverlay

import com.sydato.util.eventbus.Event

/**
 * Event that causes DimOverlay to either hide or show.
 */
class DimOverlayEvent(val shouldDim: Boolean): Event()
