/*
 * Switches to the injected IO dispatcher for the repository's suggested-connections load and
 * returns its StateFlow, or null, as is. Only the caller's scope is passed, so the guide and the
 * hidden suggestions are picked by the repository.
 */
package com.sydato.attendees.domain

import com.sydato.attendees.data.LocalSuggestedConnection
import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.common.di.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import javax.inject.Inject

class FetchSuggestedConnectionsUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Loads the connections suggested to the current user in the current guide (without those the
     * user hid) and returns them with their matching interests, kept up to date in the scope;
     * null when they could not be loaded.
     */
    suspend operator fun invoke(scope: CoroutineScope): StateFlow<List<LocalSuggestedConnection>>? =
        withContext(ioDispatcher) {
            // A null result leaves the caller nothing to collect.
            attendeesRepo.fetchSuggestedConnections(scope)
        }
}
