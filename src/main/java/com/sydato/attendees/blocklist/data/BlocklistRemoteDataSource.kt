/*
 * Fetches blocklist entries from the attendees API for one guide and user. Each call passes an
 * entry type and runs the synchronous execute() inside handleApi, which wraps the outcome as a
 * NetworkResult holding a paginated list.
 */
package com.sydato.attendees.blocklist.data

import com.sydato.attendees.AttendeesApi
import com.sydato.models.BlocklistUser
import com.sydato.models.PaginatedResponse
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.handleApi
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BlocklistRemoteDataSource @Inject constructor(
    private val api: AttendeesApi
) {

    /**
     * Only this query asks for the banned type. The other two ask for blocked entries from
     * opposite directions.
     */
    suspend fun getBannedUserResponse(guideId: String, userId: String): NetworkResult<PaginatedResponse<BlocklistUser>> = handleApi {
        api.getBannedUser(guideId, BlocklistUser.Type.BANNED.type, userId).execute()
    }

    suspend fun getOthersBlockedUserResponse(guideId: String, userId: String): NetworkResult<PaginatedResponse<BlocklistUser>> = handleApi {
        api.getOthersBlockedUser(guideId, BlocklistUser.Type.BLOCKED.type, userId).execute()
    }

    suspend fun getUserBlockedOthersResponse(guideId: String, userId: String): NetworkResult<PaginatedResponse<BlocklistUser>> = handleApi {
        api.getUserBlockedOthers(guideId, BlocklistUser.Type.BLOCKED.type, userId).execute()
    }

}
