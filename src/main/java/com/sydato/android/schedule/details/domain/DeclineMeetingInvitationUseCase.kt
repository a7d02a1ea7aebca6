/*
 * Declines a meeting invitation for an ad hoc schedule item by calling the repository on the
 * injected IO dispatcher. It mirrors the accept use case, and the NetworkResult is returned
 * unchanged.
 */
package com.sydato.android.schedule.details.domain

import okhttp3.ResponseBody
import com.sydato.android.repo.MeetingInvitationRepo
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.MeetingInvitation
import com.sydato.rest.rest.NetworkResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import javax.inject.Inject

class DeclineMeetingInvitationUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val meetingInvitationRepo: MeetingInvitationRepo,
) {
    suspend operator fun invoke(
        adhocScheduleItem: AdHocScheduleItem, meetingInvitation: MeetingInvitation,
    ): NetworkResult<ResponseBody> = withContext(ioDispatcher) {
        // Only the repository method differs from the accept use case.
        meetingInvitationRepo.declineInvite(adhocScheduleItem, meetingInvitation)
    }
}
