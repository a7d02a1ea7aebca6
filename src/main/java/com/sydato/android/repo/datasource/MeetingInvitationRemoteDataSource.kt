package com.sydato.android.repo.datasource

import com.sydato.android.rest.api.MeetingInvitationApi
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.handleApi
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.ResponseBody

/**
 * The server's side of a meeting invitation: accept or decline it by its id.
 */
@Singleton
class MeetingInvitationRemoteDataSource @Inject constructor(
    private val api: MeetingInvitationApi,
) {
    suspend fun acceptInvite(invitationId: Long): NetworkResult<ResponseBody> = handleApi {
        api.acceptInvite(invitationId).execute()
    }

    suspend fun declineInvite(invitationId: Long): NetworkResult<ResponseBody> = handleApi {
        api.rejectInvite(invitationId).execute()
    }
}
