/*
 * An event carrying an attendee ID and account ID, either of which may be null.
 */
package com.sydato.android.privacy

import com.sydato.util.eventbus.Event

class GuideSetupNotNeededEvent(val attendeeId: Long?, val accountId: Long?) : Event()
