/*
 * Wraps an attendee-map flow so that collectors receive lists ordered by the given account ids,
 * and each collect call wraps its collector in an ordering adapter.
 */
package com.sydato.attendees.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import com.sydato.attendees.data.LocalAttendee

class OrderedAttendeesFlow(
    val upstream: Flow<HashMap<Int, LocalAttendee>>,
    val orderedAccountIds: List<Int>
) : Flow<List<LocalAttendee>> {
    override suspend fun collect(collector: FlowCollector<List<LocalAttendee>>) {
        upstream.collect(OrderedAttendeesCollector(collector, orderedAccountIds))
    }
}
