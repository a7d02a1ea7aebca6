/*
 * Performs a manual check-in to a guide on the injected IO dispatcher and returns the repo's raw
 * ResponseBody result.
 */
package com.sydato.android.admin.attendance_verification.domain

import okhttp3.ResponseBody

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import com.sydato.android.repo.AttendanceVerificationRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult

import javax.inject.Inject

class ManualCheckInToGuideUseCase @Inject constructor(
    private val attendanceVerificationRepo: AttendanceVerificationRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(
        productIdentifier: String?,
        guideId: Int,
        email: String?,
        qrBadge: String?,
    ): NetworkResult<ResponseBody> = withContext(ioDispatcher) {
        // The repo's fifth parameter is always passed as null here; only the four caller values
        // are forwarded.
        attendanceVerificationRepo.manualCheckInToGuide(productIdentifier, guideId, email, qrBadge, null)
    }
}
