/*
 * Sets an alarm reminder for a guide session on the IO dispatcher. It loads the event and its
 * guide from the guide's DAO session and passes them to ScheduleUtil.setAlarm, with the guide
 * wrapped in a GuideGuideProvider. Only when ScheduleUtil.isLimitedEvent reports the event as
 * limited does it sync the schedule up and down.
 */
package com.sydato.android.schedule.details.domain

import android.content.Context
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.DaoSession
import com.sydato.persistence.migration.GuideGuideProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SetAlarmReminderAndRegisterUseCase @Inject constructor(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val syncScheduleUseCase: SyncDownScheduleUseCase
) {

    suspend operator fun invoke(minutesBefore: Int, sessionId: Long, guideId: Long) {
        withContext(ioDispatcher) {
            val guideEvent = (Persistence.GUIDE_SESSION.get(guideId) as DaoSession).guideEventDao
                .load(sessionId)

            val guide = (Persistence.GUIDE_SESSION.get(guideId) as DaoSession).guideDao
                .load(guideId)

            // minutesBefore is passed straight through, with no range check at this level.
            ScheduleUtil.setAlarm(
                minutesBefore,
                guideEvent,
                GuideGuideProvider(guide),
                context
            )
            // Events that are not limited end here with only the local alarm set and no sync.
            if (ScheduleUtil.isLimitedEvent(guideEvent)) {
                syncScheduleUseCase(SyncDownScheduleUseCase.SyncDownType.SYNC_UP_DOWN)
            }
        }
    }
}
