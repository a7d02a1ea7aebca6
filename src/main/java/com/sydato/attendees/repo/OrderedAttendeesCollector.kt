/*
 * Turns each attendee map into a list that follows a given id order.
 */
package com.sydato.attendees.repo

import kotlinx.coroutines.flow.FlowCollector
import com.sydato.attendees.data.LocalAttendee

internal class OrderedAttendeesCollector<T>(
    val downstream: FlowCollector<List<LocalAttendee>>,
    val orderedAccountIds: List<Int>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val input = value as HashMap<Int, LocalAttendee>
        // Ids missing from the map are skipped: with order [3,1,2] and keys 1 and 3, the list
        // holds attendee 3, then attendee 1.
        val orderedValue = orderedAccountIds.mapNotNull { id -> input[id] }.toList()
        downstream.emit(orderedValue)
    }
}
