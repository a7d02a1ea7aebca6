/*
 * Fetches attendees in two shapes. One is a suspend call that runs the repository's paged fetch on
 * the IO dispatcher. The other is a flow that wraps that call and turns its result into a cached
 * list plus a paging status. The flow form emits exactly once and then completes.
 */
package com.sydato.attendees.domain

import com.sydato.attendees.data.LocalAttendee
import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.attendees.repo.PagedAccountIds
import com.sydato.common.di.IoDispatcher
import com.sydato.models.Interest
import com.sydato.rest.rest.NetworkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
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

    /**
     * One page of the open guide's attendees (guideKey: the guide's key), searched by name, as
     * the cache holds them, with where the paging stands; the list that tags attendees in a post
     * reads it.
     */
    operator fun invoke(
        guideKey: String,
        searchTerm: String?,
        tags: List<Interest>?,
        nextPageCursor: String?,
    ): Flow<Pair<List<LocalAttendee>, AttendeesPage>> = flow {
        // A three-argument call resolves to the suspend overload. On Success, first() takes a
        // single snapshot of the cache for the returned ids, and the page's cursor becomes the
        // Loaded status; a null cursor, for example, gives Loaded(null), a last page. On Error,
        // the list is empty and the status is Failed.
        when (val result = invoke(searchTerm, tags, nextPageCursor)) {
            is NetworkResult.Success -> emit(
                attendeesRepo.getAttendees(result.data.accountIds).first() to
                    AttendeesPage(LoadingStatus.Loaded(result.data.pageCursor))
            )
            is NetworkResult.Error -> emit(emptyList<LocalAttendee>() to AttendeesPage(LoadingStatus.Failed))
        }
    }
}
