/*
 * Passes the ordered ids and the caller's scope straight to the repository and returns its
 * StateFlow. It is not a suspend function and switches no dispatcher, so the repository call runs
 * on whatever thread invokes it.
 */
package com.sydato.attendees.domain

import com.sydato.attendees.data.LocalAttendeeWithConnectionType
import com.sydato.attendees.repo.AttendeesRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

class GetAttendeesWithConnectionTypeUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
) {
    /**
     * The cached attendees of these account ids, in this order, each with the current user's
     * connection to them; it changes as the caches do, for as long as the scope lives.
     */
    operator fun invoke(
        orderedAccountIds: List<Int>,
        scope: CoroutineScope,
    ): StateFlow<List<LocalAttendeeWithConnectionType>> =
        attendeesRepo.getAttendeesWithConnectionType(orderedAccountIds, scope)
}
