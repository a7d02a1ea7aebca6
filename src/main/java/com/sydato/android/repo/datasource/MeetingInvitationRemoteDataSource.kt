/*
 * Sends the acceptance or refusal of an invitation, by its id, through MeetingInvitationApi. Each
 * is one synchronous Retrofit call inside handleApi, and the raw response body comes back in a
 * NetworkResult.
 */
package com.sydato.android.repo.datasource

import com.sydato.android.rest.api.MeetingInvitationApi
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.handleApi
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.ResponseBody

/** The server's meeting invitations: accepting or declining one of the user's invitations. */
@Singleton
class MeetingInvitationRemoteDataSource @Inject constructor(
    private val api: MeetingInvitationApi,
) {
    suspend fun acceptInvite(invitationId: Long): NetworkResult<ResponseBody> = handleApi {
        api.acceptInvite(invitationId).execute()
    }

    /**
     * Declining goes to the API's rejectInvite.
     */
    suspend fun declineInvite(invitationId: Long): NetworkResult<ResponseBody> = handleApi {
        api.rejectInvite(invitationId).execute()
    }
}
