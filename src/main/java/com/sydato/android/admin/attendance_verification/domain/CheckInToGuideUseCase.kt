/*
 * Checks an attendee in to a guide by passing the product identifier, guide id, email and QR badge
 * to AttendanceVerificationRepo. The call runs on the injected IO dispatcher, and the repo's
 * NetworkResult is returned unchanged.
 */
package com.sydato.android.admin.attendance_verification.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import com.sydato.android.repo.AttendanceVerificationRepo
import com.sydato.android.rest.model.CheckInToGuideResponse
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult

import javax.inject.Inject

class CheckInToGuideUseCase @Inject constructor(
    private val attendanceVerificationRepo: AttendanceVerificationRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(
        productIdentifier: String?,
        guideId: Int,
        email: String?,
        qrBadge: String?,
    ): NetworkResult<CheckInToGuideResponse> = withContext(ioDispatcher) {
        attendanceVerificationRepo.checkInToGuide(productIdentifier, guideId, email, qrBadge)
    }
}
