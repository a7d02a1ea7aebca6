/*
 * An event carrying a non-null attendee ID and account ID.
 */
package com.sydato.android.privacy

import com.sydato.util.eventbus.Event

class GuideSetupEvent(val attendeeId: Long, val accountId: Long) : Event()
