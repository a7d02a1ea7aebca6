/*
 * Wraps the e-mail and optional guide id in a request body and passes it to the attendance
 * repository on the IO dispatcher.
 */
package com.sydato.android.auth.domain

import com.sydato.android.attendance.model.SendMagicLinkBody
import com.sydato.android.repo.AttendanceRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Asks the server to e-mail a sign-in link to the address given, for the guide it leads back to.
 */
class SendMagicLinkEmailUseCase @Inject constructor(
    private val attendanceRepo: AttendanceRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(email: String, guideId: Int?): NetworkResult<ResponseBody> {
        return withContext(ioDispatcher) {
            // appId keeps its null default. The repository's NetworkResult is returned unchanged.
            attendanceRepo.sendMagicLinkEmail(SendMagicLinkBody(email, guideId = guideId))
        }
    }
}
