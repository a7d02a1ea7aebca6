/*
 * Removes a session from the user's schedule on the IO dispatcher. It loads the event and its
 * guide from the guide's DAO session and adjusts the stored attendee count. It then hands the
 * event to ScheduleUtil.removeSchedule. Only for limited sessions does it then sync the schedule
 * up and down and refresh schedule connections for the guide set.
 */
package com.sydato.android.schedule.details.domain

import android.content.Context
import com.sydato.android.schedule.domain.RefreshScheduleConnectionsUseCase
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.DaoSession
import com.sydato.persistence.guideset.GuideSet
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RemoveSessionFromScheduleUseCase @Inject constructor(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val syncDownScheduleUseCase: SyncDownScheduleUseCase,
    private val refreshScheduleConnectionsUseCase: RefreshScheduleConnectionsUseCase
) {

    @Suppress("NestedBlockDepth")
    suspend operator fun invoke(sessionId: Long, guideId: Long, isLimited: Boolean) {
        withContext(ioDispatcher) {
            // The DAO session is looked up once here and reused for the attendee count update
            // below.
            val daoSession = Persistence.GUIDE_SESSION.get(guideId) as DaoSession
            val guideEvent = daoSession.guideEventDao.load(sessionId)
            val guide = (Persistence.GUIDE_SESSION.get(guideId) as DaoSession).guideDao
                .load(guideId)

            val guideSet = GuideSet.get().getDownloadedWithId(guideId.toInt())
            // initDates runs with the downloaded guide set's time zone before the event is saved
            // or handed to removeSchedule.
            guideEvent.initDates(guideSet.summary.dateTimeZone)

            // On a waitlisted session the stored count only drops when it is below capacity; a full
            // one is refilled from the waitlist, so its count stays unchanged. A non-waitlisted
            // session always drops by one, e.g. 10 becomes 9.
            if (guideEvent.waitlist) {
                if (guideEvent.registeredAttendees.toInt() < guideEvent.maxCapacity.toInt()) {
                    daoSession.guideEventDao.updateInTx(
                        guideEvent.also {
                            it.registeredAttendees =
                                guideEvent.registeredAttendees.toInt() - 1
                        }
                    )
                }
            } else {
                daoSession.guideEventDao.updateInTx(
                    guideEvent.also {
                        it.registeredAttendees = guideEvent.registeredAttendees.toInt() - 1
                    }
                )
            }
            // removeSchedule receives the same event object whose count was just written, along
            // with the guide's productIdentifier.
            ScheduleUtil.removeSchedule(
                context,
                guideEvent,
                guide.productIdentifier,
                true
            )
            // Non-limited sessions stop here with only the local changes made; the sync and the
            // connection refresh run only when isLimited is true.
            if (!isLimited) return@withContext
            // The calls are suspended in sequence, so the SYNC_UP_DOWN sync finishes before the
            // connection refresh starts.
            syncDownScheduleUseCase(SyncDownScheduleUseCase.SyncDownType.SYNC_UP_DOWN)
            refreshScheduleConnectionsUseCase(guideSet!!, true)
        }
    }
}
