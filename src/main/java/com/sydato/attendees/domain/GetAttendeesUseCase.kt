/*
 * Reads attendees from the cache only and switches no dispatcher. One form passes the repository
 * flow through; the other takes its first emission, filters it by name and marks it as a final
 * page.
 */
package com.sydato.attendees.domain

import com.sydato.attendees.data.LocalAttendee
import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.models.Interest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import javax.inject.Inject

/**
 * How the name filter matches: a first name with a null last name is matched alone, while both
 * names are joined by one space. So "Ann" and "Lee" give "Ann Lee", which the term "n l" matches
 * ignoring case. A null or blank term keeps every attendee.
 */
class GetAttendeesUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
) {
    /** The cached attendees of these account ids, in this order, as the cache changes. */
    operator fun invoke(orderedAccountIds: List<Int>): Flow<List<LocalAttendee>> =
        attendeesRepo.getAttendees(orderedAccountIds)

    /**
     * The cached attendees of these account ids whose name holds the search term, once, as a
     * last page (no cursor); the list that tags attendees in a post reads it.
     */
    operator fun invoke(
        orderedAccountIds: List<Int>,
        searchTerm: String?,
        tags: List<Interest>?,
    ): Flow<Pair<List<LocalAttendee>, AttendeesPage>> =
        attendeesRepo.getAttendees(orderedAccountIds).take(1).map { attendees ->
            attendees.filter { attendee ->
                searchTerm.isNullOrBlank() ||
                    listOfNotNull(attendee.firstName, attendee.lastName).joinToString(" ").contains(searchTerm, ignoreCase = true)
            } to AttendeesPage(LoadingStatus.Loaded(null))
        }
}
