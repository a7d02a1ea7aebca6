/*
 * Validates a magic-link token through AttendanceApi and returns the outcome as a NetworkResult
 * built by handleApi; one injected instance is shared.
 */
package com.sydato.android.auth.data

import com.sydato.android.attendance.model.ValidateMagicLinkTokenRequest
import com.sydato.android.attendance.model.ValidateMagicLinkTokenResponse
import com.sydato.android.attendance.util.AttendanceApi
import com.sydato.rest.rest.NetworkResult
import com.sydato.rest.rest.handleApi
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MagicLinkRemoteDataSource @Inject constructor(
    private val api: AttendanceApi
) {
    suspend fun validate(token: String): NetworkResult<ValidateMagicLinkTokenResponse> {
        return handleApi {
            // Wraps the token in a request body and runs the call synchronously inside handleApi's
            // block.
            api.validateMagicLinkToken(ValidateMagicLinkTokenRequest(token)).execute()
        }
    }
}
