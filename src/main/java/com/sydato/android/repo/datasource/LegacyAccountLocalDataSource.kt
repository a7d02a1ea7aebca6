/*
 * Copies capacity, registered-user and waitlist figures from an EventLimitedSync onto a guide
 * session on the IO dispatcher. It then writes that session through the guide's event DAO and
 * posts a MyScheduleUpdateEvent on the default EventBus.
 */
package com.sydato.android.repo.datasource

import com.sydato.android.app.activity.guide.details.session.EventLimitedSync
import com.sydato.android.app.activity.guide.details.session.MyScheduleUpdateEvent
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.GuideEvent
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

@Singleton
class LegacyAccountLocalDataSource @Inject constructor(
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend fun saveEventLimitedSync(guideId: Long, session: GuideEvent, eventLimitedSync: EventLimitedSync) {
        withContext(ioDispatcher) {
            session.maxCapacity = eventLimitedSync.maxCapacity
            session.registeredAttendees = eventLimitedSync.registeredUsers
            session.waitlist = eventLimitedSync.isWaitlist
            Persistence.GUIDE_SESSION.get(guideId)
                .guideEventDao
                .updateInTx(session)
            // Posted only after updateInTx returns, so subscribers read the stored figures.
            EventBus.getDefault().post(MyScheduleUpdateEvent())
        }
    }
}
