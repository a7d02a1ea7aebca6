/*
 * Registers the user for a limited session through the registration repository on the IO
 * dispatcher, then brings local schedule data in line with the outcome. A Registered response
 * increments the stored event's attendee count and adds the session to the schedule from the
 * returned item. Any other response triggers a schedule sync down and a connection refresh
 * instead. The repository response is returned unchanged.
 */
package com.sydato.android.schedule.details.domain

import com.sydato.android.repo.LimitedSessionRegistrationRepo
import com.sydato.android.repo.LimitedSessionRegistrationResponse
import com.sydato.android.schedule.domain.RefreshScheduleConnectionsUseCase
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.Persistence
import com.sydato.persistence.guideset.GuideSet
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RegisterForLimitedSessionUseCase @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val limitedSessionRegistrationRepo: LimitedSessionRegistrationRepo,
    private val addSessionToScheduleUseCase: AddSessionToScheduleUseCase,
    private val syncDownScheduleUseCase: SyncDownScheduleUseCase,
    private val refreshScheduleConnectionsUseCase: RefreshScheduleConnectionsUseCase
) {

    suspend operator fun invoke(
        sessionId: Long,
        guideId: Long,
        productIdentifier: String,
        shouldClearConflicts: Boolean
    ): LimitedSessionRegistrationResponse {
        return withContext(ioDispatcher) {
            val response = limitedSessionRegistrationRepo.register(
                sessionId,
                guideId,
                productIdentifier,
                shouldClearConflicts
            )
            // The guide, its session store and the event are loaded after the network call and for
            // both outcomes, and guideId is narrowed to Int for the guide lookup.
            val guide = GuideSet.get().getDownloadedWithId(guideId.toInt())
            val session = Persistence.GUIDE_SESSION.get(guideId)
            val guideEvent = session.guideEventDao.load(sessionId)

            if (response is LimitedSessionRegistrationResponse.Registered) {
                guideEvent.initDates(guide.summary.dateTimeZone)
                // The increment happens inside apply before the transactional update, so an event
                // with 4 registered attendees is stored with 5.
                session.guideEventDao.updateInTx(guideEvent.apply { registeredAttendees++ })
                addSessionToScheduleUseCase(sessionId, response.myScheduleItem, 0, guideId, true, false)
            } else {
                // Do a sync
                syncDownScheduleUseCase(SyncDownScheduleUseCase.SyncDownType.SYNC_DOWN)
                refreshScheduleConnectionsUseCase(guide!!, true)
            }

            response
        }
    }
}
