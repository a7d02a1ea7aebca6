/*
 * Fetches the user-blocked-others list for a guide and user from the remote data source on the
 * injected IO dispatcher, passing its paginated NetworkResult through untouched.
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

class GetUserBlockedOthersUseCase @Inject constructor(
    private val blocklistRemoteDataSource: BlocklistRemoteDataSource,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Both IDs go to the data source unchecked, so any error handling lives in the returned
     * NetworkResult.
     */
    suspend operator fun invoke(
        guideId: String,
        userId: String,
    ): NetworkResult<PaginatedResponse<BlocklistUser>> = withContext(ioDispatcher) {
        blocklistRemoteDataSource.getUserBlockedOthersResponse(guideId, userId)
    }

}
