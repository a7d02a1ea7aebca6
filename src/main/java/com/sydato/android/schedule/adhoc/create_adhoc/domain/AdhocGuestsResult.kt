/*
 * Pairs the resolved guest list with every attendee it was resolved from.
 */
package com.sydato.android.schedule.adhoc.create_adhoc.domain

import com.sydato.android.schedule.adhoc.create_adhoc.model.AdhocGuest
import com.sydato.models.Attendee

data class AdhocGuestsResult(
    val guests: List<AdhocGuest>,
    val allAttendees: List<Attendee>,
)
