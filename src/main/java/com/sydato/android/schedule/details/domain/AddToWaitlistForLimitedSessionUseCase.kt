/*
 * Puts the user on the waitlist for a limited session by calling the registration repository on
 * the injected IO dispatcher. The repository's response is returned unchanged.
 */
package com.sydato.android.schedule.details.domain

import com.sydato.android.repo.LimitedSessionRegistrationRepo
import com.sydato.android.repo.LimitedSessionRegistrationResponse
import com.sydato.common.di.IoDispatcher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class AddToWaitlistForLimitedSessionUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val registrationRepo: LimitedSessionRegistrationRepo,
) {
    suspend operator fun invoke(
        sessionId: Long,
        guideId: Long,
        productIdentifier: String,
        shouldClearConflicts: Boolean
    ): LimitedSessionRegistrationResponse = withContext(ioDispatcher) {
        // The four arguments go through in the same order they arrive, including the
        // conflict-clearing flag, and nothing is checked here first.
        registrationRepo.waitlist(
            sessionId,
            guideId,
            productIdentifier,
            shouldClearConflicts
        )
    }
}
