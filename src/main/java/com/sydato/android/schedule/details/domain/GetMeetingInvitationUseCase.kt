/*
 * Looks up, on the IO dispatcher, the current user's relevant meeting invitation for an ad hoc
 * schedule item, returning null when there is none.
 */
package com.sydato.android.schedule.details.domain

import android.content.Context
import com.sydato.android.repo.MeetingInvitationRepo
import com.sydato.android.schedule.util.ScheduleUtilKotlin
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.MeetingInvitation
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetMeetingInvitationUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val meetingInvitationRepo: MeetingInvitationRepo,
    private val context: Context
) {
    /**
     * Moving the lookup onto the injected IO dispatcher means callers can invoke this from the
     * main thread without blocking it.
     */
    suspend operator fun invoke(
        adhocScheduleItem: AdHocScheduleItem,
    ): MeetingInvitation? = withContext(ioDispatcher) {
         ScheduleUtilKotlin.getMyRelevantMeetingInvitation(context, adhocScheduleItem)
    }
}
