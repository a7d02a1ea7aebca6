/*
 * Builds suggested connections by walking the fixed list of account ids and looking each id up in
 * three maps keyed by account id.
 */
package com.sydato.attendees.repo

import com.sydato.attendees.data.LocalAttendee
import com.sydato.attendees.data.LocalMatchingInterests
import com.sydato.attendees.data.LocalSuggestedConnection
import com.sydato.attendees.view.recyclerview.model.ConnectionType
import kotlin.jvm.functions.Function3

/**
 * Combines attendees, matching interests and connection types into suggested connections ordered as
 * [orderedAccountIds], skipping accounts without attendee or matching interests data.
 */
class SuggestedConnectionsCombiner(private val orderedAccountIds: List<Int>) :
    Function3<HashMap<Int, LocalAttendee>, HashMap<Int, LocalMatchingInterests>, HashMap<Int, ConnectionType>, List<LocalSuggestedConnection>> {

    override operator fun invoke(attendees: HashMap<Int, LocalAttendee>, matchingInterests: HashMap<Int, LocalMatchingInterests>, connectionTypes: HashMap<Int, ConnectionType>): List<LocalSuggestedConnection> {
        // For example, with ids [3, 1, 2], attendees for all three and matching interests only for
        // 1 and 3, the result holds entries for 3 then 1, and 2 is dropped. A repeated id gives a
        // repeated entry.
        return orderedAccountIds.mapNotNull { accountId ->
            val attendee = attendees[accountId] ?: return@mapNotNull null
            val matchingInterest = matchingInterests[accountId] ?: return@mapNotNull null
            // Null interests become an empty list, and a missing connection type falls back to
            // NoConnection, so neither of these ever drops an account.
            LocalSuggestedConnection(attendee, matchingInterest.interests ?: emptyList(), connectionTypes[accountId] ?: ConnectionType.NoConnection)
        }
    }
}
