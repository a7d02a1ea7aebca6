package com.sydato.attendees.domain

import com.sydato.attendees.data.LocalAttendee
import com.sydato.attendees.repo.AttendeesRepo
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class GetAttendeesUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
) {
    /** The cached attendees of these account ids, in this order, as the cache changes. */
    operator fun invoke(orderedAccountIds: List<Int>): Flow<List<LocalAttendee>> =
        attendeesRepo.getAttendees(orderedAccountIds)
}
