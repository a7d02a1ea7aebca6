/*
 * Reports a user through the attendees repository, running the call on the injected IO dispatcher.
 */
package com.sydato.android.feature.publicprofile.domain

import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ReportUserUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * guideId may be null, and the return type is inferred from the repository call.
     */
    suspend operator fun invoke(userId: Int, guideId: Long?) =
        withContext(ioDispatcher) { attendeesRepo.reportUser(userId, guideId) }
}
