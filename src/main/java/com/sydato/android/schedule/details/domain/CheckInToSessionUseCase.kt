/*
 * Checks the user in to a session by calling the attendance repository on the injected IO
 * dispatcher, so it is safe to call from the main thread. The NetworkResult is returned unchanged.
 */
package com.sydato.android.schedule.details.domain

import com.sydato.android.repo.AttendanceVerificationRepo
import com.sydato.android.rest.model.CheckInToSessionResponse
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class CheckInToSessionUseCase @Inject constructor(
    private val attendanceVerificationRepo: AttendanceVerificationRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(
        productIdentifier: String,
        sessionId: Long,
        email: String?,
        qrBadge: String?
    ): NetworkResult<CheckInToSessionResponse> = withContext(ioDispatcher) {
        // email and qrBadge may each be null and are passed through as given.
        attendanceVerificationRepo.checkInToSession(productIdentifier, sessionId, email, qrBadge)
    }
}
