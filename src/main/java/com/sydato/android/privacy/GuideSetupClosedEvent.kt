/*
 * An event posted whenever the guide setup screen finishes.
 */
package com.sydato.android.privacy

import com.sydato.util.eventbus.Event

class GuideSetupClosedEvent : Event()
