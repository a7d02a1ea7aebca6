/*
 * Checks whether a user may open an invite-only guide by asking the attendance repository, with
 * the call moved onto the IO dispatcher.
 */
package com.sydato.android.home.guide_download.domain

import com.sydato.android.repo.AttendanceRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.models.User
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class ValidateInviteOnlyGuideAccessUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val attendanceRepo: AttendanceRepo,
) {
    suspend operator fun invoke(guideId: Int, currentUser: User?): Boolean {
        // The repository's Boolean is returned unchanged, and a null currentUser is passed
        // straight through, leaving its handling to the repository.
        return withContext(ioDispatcher) {
            attendanceRepo.validateInviteOnlyGuideAccess(guideId, currentUser)
        }
    }
}
