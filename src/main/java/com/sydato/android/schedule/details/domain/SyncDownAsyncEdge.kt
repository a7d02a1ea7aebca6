/*
 * Turns the schedule-item sync callback into a coroutine resume: SyncDownScheduleUseCase suspends,
 * starts a sync here, and continues when postSyncDown fires.
 */
package com.sydato.android.schedule.details.domain

import android.content.Context
import com.sydato.android.app.receiver.EventAlertAlarm
import com.sydato.persistence.MyScheduleItem
import com.sydato.persistence.sync.MyScheduleItemAsyncEdge
import com.sydato.sync.syncables.Edge
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SyncDownAsyncEdge(
    edge: Edge<List<MyScheduleItem>>?,
    private val continuation: Continuation<Unit>,
    context: Context,
    c: Class<EventAlertAlarm>
) : MyScheduleItemAsyncEdge(
    context,
    c,
    edge
) {
    override fun postSyncDown() {
        super.postSyncDown()
        // Resumed after super's handling, so the caller continues only once that handling ends.
        continuation.resume(Unit)
    }
}
