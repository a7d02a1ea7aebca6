/*
 * Fetches a user's remote profile for a product identifier on the injected IO dispatcher and
 * returns the repository's NetworkResult as is.
 */
package com.sydato.attendees.publicprofile.domain

import com.sydato.attendees.publicprofile.data.RemoteProfile
import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetProfileDetailsUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(
        userId: Int,
        productIdentifier: String
    ): NetworkResult<RemoteProfile> = withContext(ioDispatcher) {
        // Both arguments go straight to the repository, and this layer does no validation, caching
        // or error mapping.
        attendeesRepo.getProfileDetails(userId, productIdentifier)
    }
}
