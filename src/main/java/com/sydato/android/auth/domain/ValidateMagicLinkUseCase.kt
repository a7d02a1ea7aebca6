/*
 * Validates a magic link token by handing it to the remote data source on the injected IO
 * dispatcher and returning its network result unchanged to the suspending caller.
 */
package com.sydato.android.auth.domain

import com.sydato.android.attendance.model.ValidateMagicLinkTokenResponse
import com.sydato.android.auth.data.MagicLinkRemoteDataSource
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ValidateMagicLinkUseCase @Inject constructor(
    private val magicLinkRemoteDataSource: MagicLinkRemoteDataSource,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(token: String): NetworkResult<ValidateMagicLinkTokenResponse> {
        // The call runs on the IO dispatcher, and the caller resumes on its own context with the
        // result.
        return withContext(ioDispatcher) {
            magicLinkRemoteDataSource.validate(token)
        }
    }
}
