/*
 * Moves the registration status fetch for a session onto the IO dispatcher, widening the guide id
 * to a Long for the repository call; the caller suspends until it returns and gets its result.
 */
package com.sydato.android.schedule.details.domain

import com.sydato.android.repo.LegacyAccountRepo
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/** Refreshes a limited session's capacity, registrations and waitlist from the server. */
class FetchSessionRegistrationUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val legacyAccountRepo: LegacyAccountRepo,
) {
    suspend operator fun invoke(sessionId: Long, guideId: Int) = withContext(ioDispatcher) {
        legacyAccountRepo.fetchSessionRegistrationStatus(sessionId, guideId.toLong())
    }
}
