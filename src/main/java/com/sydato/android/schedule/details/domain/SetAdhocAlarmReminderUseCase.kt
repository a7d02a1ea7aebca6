/*
 * Sets an alarm reminder for an ad hoc session on the IO dispatcher by delegating to
 * ScheduleUtil.setAdHocScheduleAlarm, then syncs ad hoc sessions up and down.
 */
package com.sydato.android.schedule.details.domain

import android.content.Context
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.common.di.IoDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SetAdhocAlarmReminderUseCase @Inject constructor(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val syncDownAdhocSessionsUseCase: SyncDownAdhocSessionsUseCase
) {

    suspend operator fun invoke(minutesBefore: Int, sessionId: Long, guideId: Long) {
        withContext(ioDispatcher) {
            ScheduleUtil.setAdHocScheduleAlarm(
                context,
                minutesBefore,
                sessionId,
                guideId,
                true
            )
            // This sync has no condition, so every reminder set here is followed by an ad hoc sync
            // in both directions once the alarm call returns.
            syncDownAdhocSessionsUseCase(SyncDownAdhocSessionsUseCase.SyncDownType.SYNC_UP_DOWN)
        }
    }
}
