/*
 * Everything runs on the IO dispatcher. The use case loads the guide and the session, hands the
 * item to AsyncMyScheduleItemAdd and blocks until it finishes, then syncs and refreshes
 * connections if asked. Callers suspend until every step is done.
 */
package com.sydato.android.schedule.details.domain

import android.content.Context
import com.sydato.android.persistence.AsyncMyScheduleItemAdd
import com.sydato.android.schedule.domain.RefreshScheduleConnectionsUseCase
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.MyScheduleItem
import com.sydato.persistence.Persistence
import com.sydato.persistence.guideset.GuideSet
import com.sydato.persistence.migration.GuideGuideProvider
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Puts the server's My Schedule item of a session (a registration or a waitlist place) on the
 * device with its reminder, then refreshes the session's capacity and connections and, when asked,
 * syncs My Schedule.
 */
class AddSessionToScheduleUseCase @Inject constructor(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
    private val syncDownScheduleUseCase: SyncDownScheduleUseCase,
    private val refreshScheduleConnectionsUseCase: RefreshScheduleConnectionsUseCase,
) {
    suspend operator fun invoke(
        sessionId: Long,
        myScheduleItem: MyScheduleItem,
        minutesBefore: Int,
        guideId: Long,
        shouldRefreshConnections: Boolean,
        shouldSync: Boolean,
    ) = withContext(ioDispatcher) {
        val session = Persistence.GUIDE_SESSION[guideId]
        val guide = session.guideDao.load(guideId)
        val event = session.guideEventDao.load(sessionId)
        // Sets the event's dates in the guide's time zone before the event is passed on.
        event.initDates(guide.dateTimeZone)
        // get() blocks this IO thread until the add finishes, so the sync below starts only after
        // the item is stored.
        AsyncMyScheduleItemAdd(context, myScheduleItem, event, GuideGuideProvider(guide), minutesBefore, !shouldSync).execute().get()
        if (shouldSync) syncDownScheduleUseCase(SyncDownScheduleUseCase.SyncDownType.SYNC_UP_DOWN)
        if (shouldRefreshConnections) {
            // Connections are refreshed only when the guide is downloaded; otherwise this step is
            // skipped.
            GuideSet.get().getDownloadedWithId(guideId.toInt())?.let { refreshScheduleConnectionsUseCase(it, true) }
        }
    }
}
