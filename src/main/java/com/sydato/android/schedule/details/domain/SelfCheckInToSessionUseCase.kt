/*
 * Performs a self check-in to a session on the IO dispatcher. It forwards the product identifier,
 * session id and email to the attendance verification repository and returns the repository's
 * network result with the raw response body.
 */
package com.sydato.android.schedule.details.domain

import com.sydato.android.repo.AttendanceVerificationRepo
import com.sydato.android.rest.model.ManualCheckInToSessionRequest
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class SelfCheckInToSessionUseCase @Inject constructor(
    private val attendanceVerificationRepo: AttendanceVerificationRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    suspend operator fun invoke(productIdentifier: String?,
                                sessionId: Long,
                                email: String?): NetworkResult<ResponseBody> {

        return withContext(ioDispatcher) {
            // The check-in method is always sent as the EMAIL value of
            // ManualCheckInToSessionRequest.Method, so callers cannot choose another method.
            attendanceVerificationRepo.selfCheckInToSession(productIdentifier,
                sessionId,
                email,
                ManualCheckInToSessionRequest.Method.EMAIL.value)
        }
    }
}
