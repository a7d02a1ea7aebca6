/*
 * Blocks a user by calling the attendees repository on the injected IO dispatcher, so the
 * repository work runs there whatever dispatcher the caller is on.
 */
package com.sydato.android.feature.publicprofile.domain

import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.models.BlocklistUser
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BlockUserUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * A null guideId is passed through unchanged, and the NetworkResult comes straight from the
     * repository.
     */
    suspend operator fun invoke(userId: Int, guideId: Long?): NetworkResult<BlocklistUser> =
        withContext(ioDispatcher) { attendeesRepo.blockUser(userId, guideId) }
}
