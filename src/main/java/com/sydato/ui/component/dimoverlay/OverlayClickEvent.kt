/*
 * Marker event the dim overlay posts when it is clicked.
 */
package com.sydato.ui.component.dimoverlay

import com.sydato.util.eventbus.Event

class OverlayClickEvent: Event()
