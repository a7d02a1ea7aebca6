/*
 * Removes a connection, given its Long connection id and the account's Int id, with the repository
 * call run on the injected IO dispatcher.
 */
package com.sydato.attendees.publicprofile.domain

import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.common.di.IoDispatcher

import javax.inject.Inject

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RemoveConnectionUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(
        connectionId: Long,
        accountId: Int
    ) = withContext(ioDispatcher) {
        // The return type is inferred from this repository call.
        attendeesRepo.removeConnection(connectionId, accountId)
    }
}
