/*
 * Checks the user in to a guide by email, running the repository call on the injected IO
 * dispatcher; callers invoke the class as a function and get the repository's network result back
 * unchanged.
 */
package com.sydato.android.app.activity.guide.container.domain

import com.sydato.android.repo.AttendanceVerificationRepo
import com.sydato.android.rest.model.ManualCheckInToGuideRequest
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

class SelfCheckInToGuideUseCase @Inject constructor(
    private val attendanceVerificationRepo: AttendanceVerificationRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
){
    suspend operator fun invoke(
        productIdentifier: String,
        guideId: Int,
        email: String,
    ): NetworkResult<ResponseBody> {
        return withContext(ioDispatcher) {

            attendanceVerificationRepo.selfCheckInToGuide(
                productIdentifier = productIdentifier,
                guideId = guideId,
                email = email,
                method = ManualCheckInToGuideRequest.Method.EMAIL.value
            )
        }
    }
}
