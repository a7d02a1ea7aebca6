/*
 * Asks the attendees repository, on the IO dispatcher, to remove one suggested connection within a
 * guide, identified by account id and legacy user id.
 */
package com.sydato.android.feature.attendee.domain

import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.guideset.guide.Guide
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RemoveSuggestedConnectionUseCase @Inject constructor(
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher,
    private val attendeesRepo: AttendeesRepo,
) {
    /**
     * The repository's result is returned unchanged, and no error handling is added here.
     */
    suspend operator fun invoke(
        accountId: Int,
        legacyUserId: String,
        guide: Guide,
    ) = withContext(ioDispatcher) {
        attendeesRepo.removeSuggestedConnection(accountId, legacyUserId, guide)
    }
}
