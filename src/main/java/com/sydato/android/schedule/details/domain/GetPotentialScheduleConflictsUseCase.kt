/*
 * Finds the guide events that conflict with a given session in the user's schedule. The session
 * and its guide are loaded from the per-guide persistence store on the IO dispatcher, then handed
 * to the schedule utility.
 */
package com.sydato.android.schedule.details.domain

import android.content.Context
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.Persistence
import com.sydato.persistence.guide.GuideEvent
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetPotentialScheduleConflictsUseCase @Inject constructor(
    val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke(sessionId: Long, guideId: Long): List<GuideEvent> = withContext(
        ioDispatcher
    ) {
        // Both the session and the guide come from the same store, selected by guideId, so
        // sessionId must belong to that guide.
        val session = Persistence.GUIDE_SESSION[guideId].guideEventDao.load(sessionId)
        val guide = Persistence.GUIDE_SESSION[guideId].guideDao.load(guideId)

        return@withContext ScheduleUtil.getMyScheduleConflict(context, session, guide)
    }
}
