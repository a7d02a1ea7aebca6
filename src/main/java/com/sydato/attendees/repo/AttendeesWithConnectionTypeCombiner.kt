package com.sydato.attendees.repo

import com.sydato.attendees.data.LocalAttendee
import com.sydato.attendees.data.LocalAttendeeWithConnectionType
import com.sydato.attendees.view.recyclerview.model.ConnectionType
import kotlin.jvm.functions.Function2

/**
 * Function interface to combine attendee details with connection type to have a list of attendee
 * with connection type ordered in the same order as [orderedAccountIds], removing attendees with missing data.
 */
class AttendeesWithConnectionTypeCombiner(private val orderedAccountIds: List<Int>) :
    Function2<HashMap<Int, LocalAttendee>, HashMap<Int, ConnectionType>, List<LocalAttendeeWithConnectionType>> {

    /**
     * Output follows orderedAccountIds, so a duplicated id yields a duplicated entry and ids
     * missing from attendees are dropped; e.g. ids [3,1,2] with attendees for 1 and 3 give [3,1].
     */
    override operator fun invoke(attendees: HashMap<Int, LocalAttendee>, connectionTypes: HashMap<Int, ConnectionType>): List<LocalAttendeeWithConnectionType> {
        // An account with no connection type entry is kept and treated as NoConnection.
        return orderedAccountIds.mapNotNull { accountId ->
            attendees[accountId]?.let { attendee ->
                LocalAttendeeWithConnectionType(attendee, connectionTypes[accountId] ?: ConnectionType.NoConnection)
            }
        }
    }

}
