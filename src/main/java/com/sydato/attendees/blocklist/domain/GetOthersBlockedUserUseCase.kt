/*
 * Fetches, for a guide and user, the others-blocked list from the remote data source on the
 * injected IO dispatcher, passing the paginated NetworkResult straight back to the caller.
 */
package com.sydato.attendees.blocklist.domain

import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineDispatcher
import com.sydato.attendees.blocklist.data.BlocklistRemoteDataSource
import com.sydato.common.di.IoDispatcher
import com.sydato.models.BlocklistUser
import com.sydato.models.PaginatedResponse
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject

class GetOthersBlockedUserUseCase @Inject constructor(
    private val blocklistRemoteDataSource: BlocklistRemoteDataSource,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Because withContext is used, the caller's coroutine suspends rather than blocking its thread
     * while the request runs.
     */
    suspend operator fun invoke(
        guideId: String,
        userId: String,
    ): NetworkResult<PaginatedResponse<BlocklistUser>> = withContext(ioDispatcher) {
        blocklistRemoteDataSource.getOthersBlockedUserResponse(guideId, userId)
    }

}
