package com.sydato.attendees.repo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import com.sydato.attendees.data.LocalAttendeeWithConnectionType
import com.sydato.attendees.suggestedconnections.SuggestedConnection
import com.sydato.models.PaginatedResponse
import kotlin.jvm.internal.Ref

/**
 * Handles the suggested connections update lifecycle.
 */

internal suspend fun AttendeesRepo.saveFetchedSuggestedConnections(
    response: PaginatedResponse<SuggestedConnection>,
    stateFlow: Ref.ObjectRef<Flow<List<LocalAttendeeWithConnectionType>>?>,
    scope: CoroutineScope,
) {
    // Suggestions the user already removed are dropped, so saving a new page does not bring them
    // back.
    val filteredSuggestions = response.results.filter { suggestion ->
        !localDataSource.isSuggestedConnectionRemoved(suggestion.user.legacyUserId)
    }
    localDataSource.saveSuggestedConnections(filteredSuggestions)
    // The flow follows the filtered list's account order, and it replaces the caller's previous
    // flow.
    stateFlow.element = getSuggestedConnections(
        accountIds = filteredSuggestions.map { it.user.id},
        scope = scope
    )
}
