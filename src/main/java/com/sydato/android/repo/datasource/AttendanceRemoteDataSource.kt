/*
 * Wraps three attendance endpoints: sending a magic-link email, checking a user's access to an
 * invite-only guide, and validating a magic-link token. Each request runs synchronously with
 * execute inside handleApi, and its outcome comes back as a NetworkResult.
 */
package com.sydato.android.repo.datasource

import okhttp3.ResponseBody
import com.sydato.android.attendance.model.SendMagicLinkBody
import com.sydato.android.attendance.model.ValidateMagicLinkTokenRequest
import com.sydato.android.attendance.model.ValidateMagicLinkTokenResponse
import com.sydato.android.attendance.util.AttendanceApi
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.handleApi
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AttendanceRemoteDataSource @Inject constructor(
    private val api: AttendanceApi
) {

    suspend fun sendMagicLinkEmail(sendMagicLinkBody: SendMagicLinkBody): NetworkResult<ResponseBody> {
        return handleApi {
            api.sendMagicLinkEmail(sendMagicLinkBody).execute()
        }
    }

    /**
     * Only the guide id is sent, and the raw ResponseBody is returned without parsing.
     */
    suspend fun validateInviteOnlyGuideAccess(guideId: Int): NetworkResult<ResponseBody> {
        return handleApi {
            api.validateAttendee(guideId).execute()
        }
    }

    /**
     * The plain token string is wrapped in a ValidateMagicLinkTokenRequest body before it is sent.
     */
    suspend fun validateMagicLink(token: String): NetworkResult<ValidateMagicLinkTokenResponse> {
        return handleApi {
            api.validateMagicLinkToken(ValidateMagicLinkTokenRequest(token)).execute()
        }
    }
}
