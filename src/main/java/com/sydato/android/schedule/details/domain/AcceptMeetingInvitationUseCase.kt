/*
 * Accepts a meeting invitation for an ad hoc schedule item by calling the repository on the
 * injected IO dispatcher, so callers can invoke it from the main thread. The repository's
 * NetworkResult is returned as is.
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

class AcceptMeetingInvitationUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val meetingInvitationRepo: MeetingInvitationRepo,
) {
    /**
     * Declared as operator invoke, so callers call the use case instance like a function.
     */
    suspend operator fun invoke(
        adhocScheduleItem: AdHocScheduleItem, meetingInvitation: MeetingInvitation,
    ): NetworkResult<ResponseBody> = withContext(ioDispatcher) {
        meetingInvitationRepo.acceptInvite(adhocScheduleItem, meetingInvitation)
    }
}
