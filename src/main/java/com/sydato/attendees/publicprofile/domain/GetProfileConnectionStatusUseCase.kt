/*
 * Looks up an attendee together with their connection type, running the repository call on the
 * injected IO dispatcher.
 */
package com.sydato.attendees.publicprofile.domain

import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.common.di.IoDispatcher

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class GetProfileConnectionStatusUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(
        accountId: Int,
        scope: CoroutineScope
    ) = withContext(ioDispatcher) {
        // The caller's scope is not used here and goes straight to the repository; the result type
        // is inferred from this call.
        attendeesRepo.getAttendeeWithConnectionType(accountId, scope)
    }
}
