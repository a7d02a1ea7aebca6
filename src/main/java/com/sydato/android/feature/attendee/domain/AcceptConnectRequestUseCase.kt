package com.sydato.android.feature.attendee.domain

import com.sydato.attendees.repo.AttendeesRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.models.Connection
import com.sydato.rest.rest.NetworkResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class AcceptConnectRequestUseCase @Inject constructor(
    private val attendeesRepo: AttendeesRepo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(
        accountId: Int,
        invitationId: Long,
        connectionMethod: String?,
    ): NetworkResult<Connection> = withContext(ioDispatcher) {
        return@withContext attendeesRepo.acceptConnectRequest(accountId, invitationId, connectionMethod)
    }
}
