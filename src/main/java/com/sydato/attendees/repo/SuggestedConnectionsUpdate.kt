/*
 * Saves fetched suggested connections, except those whose user is marked removed, then replaces
 * the state flow that the caller holds.
 */
package com.sydato.attendees.repo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import com.sydato.attendees.data.LocalSuggestedConnection
import com.sydato.attendees.suggestedconnections.SuggestedConnection
import com.sydato.models.PaginatedResponse
import kotlin.jvm.internal.Ref

/**
 * Handles the suggested connections update lifecycle.
 */

internal suspend fun AttendeesRepo.saveFetchedSuggestedConnections(
    response: PaginatedResponse<SuggestedConnection>,
    stateFlow: Ref.ObjectRef<StateFlow<List<LocalSuggestedConnection>>?>,
    scope: CoroutineScope,
) {
    val filteredSuggestions = response.results.filter { suggestion ->
        !localDataSource.isSuggestedConnectionRemoved(suggestion.user.legacyUserId)
    }
    localDataSource.saveSuggestedConnections(filteredSuggestions)
    // The new flow follows the kept suggestions' user ids in response order, and setting element
    // lets the caller see it through its holder.
    stateFlow.element = getSuggestedConnections(
        orderedAccountIds = filteredSuggestions.map { it.user.id},
        scope = scope
    )
}
