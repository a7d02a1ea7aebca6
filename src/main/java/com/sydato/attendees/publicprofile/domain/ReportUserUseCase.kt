/*
 * Reports a user by id, moving the repository call onto the injected IO dispatcher and returning
 * its result.
 */
package com.sydato.attendees.publicprofile.domain

import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.common.di.IoDispatcher

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ReportUserUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(
        userId: Int
    ) = withContext(ioDispatcher) {
        // The result type is inferred from this call.
        attendeesRepo.reportUser(userId)
    }
}
