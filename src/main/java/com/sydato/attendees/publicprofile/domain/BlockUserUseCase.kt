/*
 * Blocks a user by id: invoke switches to the injected IO dispatcher and returns the repository's
 * NetworkResult with the BlocklistUser unchanged.
 */
package com.sydato.attendees.publicprofile.domain

import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.models.BlocklistUser
import com.sydato.rest.rest.NetworkResult

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class BlockUserUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(
        userId: Int
    ): NetworkResult<BlocklistUser> = withContext(ioDispatcher) {
        // withContext suspends the caller until this call returns, then resumes it on the caller's
        // own dispatcher.
        attendeesRepo.blockUser(userId)
    }
}
