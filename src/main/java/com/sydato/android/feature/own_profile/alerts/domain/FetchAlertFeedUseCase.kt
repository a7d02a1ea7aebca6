/*
 * Fetches the alert feed by delegating to AlertFeedRepo on the injected IO dispatcher and returns
 * the repository's NetworkResult unchanged.
 */
package com.sydato.android.feature.own_profile.alerts.domain

import com.sydato.android.repo.AlertFeedRepo
import com.sydato.android.rest.response.GetFeedActivityListResponse
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class FetchAlertFeedUseCase @Inject constructor(
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val alertFeedRepo: AlertFeedRepo
) {
    /**
     * A null currentUserId is passed straight through to the repository without any check.
     */
    suspend operator fun invoke(currentUserId: Long?): NetworkResult<GetFeedActivityListResponse> {
        // withContext suspends the caller and runs the repository call on the IO dispatcher.
        return withContext(ioDispatcher) {
            alertFeedRepo.fetchAlertFeed(
                currentUserId = currentUserId,
            )
        }
    }

}
