/*
 * Fetches a user's remote profile from the attendees repository on the injected IO dispatcher.
 */
package com.sydato.android.feature.publicprofile.domain

import com.sydato.attendees.data.RemoteProfile
import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetProfileDetailsUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * The repository takes productIdentifier before guideId, the reverse of this method's
     * parameter order, and both may be null.
     */
    suspend operator fun invoke(userId: Int, guideId: Long?, productIdentifier: String?): NetworkResult<RemoteProfile> =
        withContext(ioDispatcher) { attendeesRepo.getProfileDetails(userId, productIdentifier, guideId) }
}
