package com.sydato.attendees.domain

import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.attendees.repo.PagedAccountIds
import com.sydato.common.di.IoDispatcher
import com.sydato.models.Interest
import com.sydato.rest.rest.NetworkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class FetchAttendeesUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Loads a page of the current guide's attendees into the local caches and returns their
     * account ids in the server's order with the cursor of the next page. A null cursor starts
     * over with the search text and interests.
     */
    suspend operator fun invoke(
        searchQuery: String?,
        interests: List<Interest>?,
        pageCursor: String?,
    ): NetworkResult<PagedAccountIds> = withContext(ioDispatcher) {
        attendeesRepo.fetchAttendees(searchQuery, interests, pageCursor)
    }
}
