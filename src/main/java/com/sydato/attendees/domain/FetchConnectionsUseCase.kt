/*
 * Runs the repository's connections fetch on the injected IO dispatcher, passing the search text,
 * interests and cursor through without checks.
 */
package com.sydato.attendees.domain

import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.attendees.repo.PagedAccountIds
import com.sydato.common.di.IoDispatcher
import com.sydato.models.Interest
import com.sydato.rest.rest.NetworkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class FetchConnectionsUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Loads a page of the current user's connections into the local caches and returns their
     * account ids with the cursor of the next page; a null cursor starts over with the filters.
     */
    suspend operator fun invoke(
        searchQuery: String?,
        interests: List<Interest>?,
        pageCursor: String?,
    ): NetworkResult<PagedAccountIds> = withContext(ioDispatcher) {
        // The result, a NetworkResult of account ids and the next cursor, is returned exactly as
        // the repository produced it, with no mapping or retry here.
        attendeesRepo.fetchConnections(searchQuery, interests, pageCursor)
    }
}
