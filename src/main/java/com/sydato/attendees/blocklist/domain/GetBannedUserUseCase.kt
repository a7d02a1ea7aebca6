/*
 * Fetches the banned-user list for a guide and user from the remote data source, running the call
 * on the injected IO dispatcher and returning its paginated NetworkResult unchanged.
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

class GetBannedUserUseCase @Inject constructor(
    private val blocklistRemoteDataSource: BlocklistRemoteDataSource,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * Callers use the instance as a function; the suspend call resumes on the caller's context
     * once the IO work finishes.
     */
    suspend operator fun invoke(
        guideId: String,
        userId: String,

    ): NetworkResult<PaginatedResponse<BlocklistUser>> = withContext(ioDispatcher) {
        blocklistRemoteDataSource.getBannedUserResponse(guideId, userId)
    }

}
