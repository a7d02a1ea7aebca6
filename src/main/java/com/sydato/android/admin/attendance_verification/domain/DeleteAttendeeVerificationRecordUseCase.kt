/*
 * Removes an attendee's verification record by calling the repo's unverify method on the injected
 * IO dispatcher, and returns its NetworkResult of UnverifyResponse unchanged.
 */
package com.sydato.android.admin.attendance_verification.domain

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import com.sydato.android.repo.AttendanceVerificationRepo
import com.sydato.android.session_verification.models.UnverifyResponse
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult

import javax.inject.Inject

class DeleteAttendeeVerificationRecordUseCase @Inject constructor(
    private val attendanceVerificationRepo: AttendanceVerificationRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    suspend operator fun invoke(
        productIdentifier: String?,
        spaceUid: String?,
        attendanceVerificationId: Long,
        method: String?
    ): NetworkResult<UnverifyResponse> = withContext(ioDispatcher) {
        // The repo takes its arguments in a different order from invoke, with spaceUid last, so
        // keep this mapping aligned whenever either signature changes.
        attendanceVerificationRepo.unverifyAttendee(
            productIdentifier,
            attendanceVerificationId,
            method,
            spaceUid,
        )
    }
}
