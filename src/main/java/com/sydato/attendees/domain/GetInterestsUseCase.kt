/*
 * Fetches the interest list from the attendees repository, running the call on the injected IO
 * dispatcher.
 */
package com.sydato.attendees.domain

import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.models.Interest
import com.sydato.rest.rest.NetworkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetInterestsUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    /**
     * The repository's NetworkResult is returned unchanged, whether it is a success or a failure.
     */
    suspend operator fun invoke(): NetworkResult<List<Interest>> = withContext(ioDispatcher) {
        attendeesRepo.getInterests()
    }

}
