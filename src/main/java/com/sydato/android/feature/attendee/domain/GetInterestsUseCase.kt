/*
 * Loads the interests list from the attendees repository on the IO dispatcher and returns its
 * NetworkResult as is.
 */
package com.sydato.android.feature.attendee.domain

import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.models.Interest
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetInterestsUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * A null guideId is passed straight to the repository, because this use case applies no
     * default or filtering of its own.
     */
    suspend operator fun invoke(guideId: Long?): NetworkResult<List<Interest>> = withContext(ioDispatcher) {
        attendeesRepo.getInterests(guideId)
    }
}
