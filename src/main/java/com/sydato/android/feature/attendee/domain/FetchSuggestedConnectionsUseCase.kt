/*
 * Runs the repository's suggested-connections fetch for a product identifier on the injected IO
 * dispatcher, so the repository work is taken off the caller's dispatcher, and passes the caller's
 * scope through unchanged.
 */
package com.sydato.android.feature.attendee.domain

import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class FetchSuggestedConnectionsUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(
        scope: CoroutineScope,
        productIdentifier: String
    ) = withContext(ioDispatcher) {
        attendeesRepo.fetchSuggestedConnections(scope, productIdentifier)
    }
}
