/*
 * Performs a manual session check-in on the injected IO dispatcher. It forwards the product
 * identifier, session id, email and QR badge to the attendance verification repository and returns
 * the repository's network result with the raw response body.
 */
package com.sydato.android.schedule.details.domain

import com.sydato.android.repo.AttendanceVerificationRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class ManualCheckInToSessionUseCase @Inject constructor(
    private val attendanceVerificationRepo: AttendanceVerificationRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    suspend operator fun invoke(productIdentifier: String?,
                                sessionId: Long,
                                email: String?,
                                qrBadge: String?): NetworkResult<ResponseBody> {

        return withContext(ioDispatcher) {
            // The fifth repository argument is always null here, so callers cannot supply it.
            attendanceVerificationRepo.manualCheckInToSession(productIdentifier, sessionId, email, qrBadge, null)
        }
    }
}
