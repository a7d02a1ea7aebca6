package com.sydato.android.schedule.details.domain

import android.content.Context
import com.sydato.android.app.receiver.EventAlertAlarm
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.sync.Edges
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

/**
 * Wraps a callback-based schedule sync so callers can await it; the coroutine resumes only when
 * the sync-down step finishes.
 */
class SyncDownScheduleUseCase @Inject constructor(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {
    /**
     * Specifies how data should be synced.
     * SYNC_DOWN - Only sync remote data to local.
     * SYNC_UP_DOWN - Sync local data to remote and remote data to local.
     */
    enum class SyncDownType {
        SYNC_DOWN,
        SYNC_UP_DOWN
    }

    /**
     * Synchronizes the user's schedule on the IO dispatcher.
     * @param type The type of sync operation to perform (SYNC_DOWN or SYNC_UP_DOWN).
     */
    suspend operator fun invoke(type: SyncDownType) = withContext(ioDispatcher) {
        syncDown(type)
    }

    /**
     * Suspends until the sync operation completes.
     * @param type The type of sync operation to perform (SYNC_DOWN or SYNC_UP_DOWN).
     */
    suspend fun syncDown(type: SyncDownType) = suspendCoroutine { continuation ->
        val edges = Edges.get(context, BaseSessionState.getInstance())

        // Only the my-schedule-item edge is synced here, not every edge in the session.
        val edge = edges.buildMyScheduleItemEdge()

        // The edge object holds the continuation and resumes it from postSyncDown, so the
        // coroutine stays suspended until that callback fires.
        SyncDownAsyncEdge(
            edge,
            continuation,
            context,
            EventAlertAlarm::class.java
        ).apply {
            // The when is exhaustive over the enum, so adding a new type will not compile until it
            // is handled here.
            when (type) {
                SyncDownType.SYNC_DOWN -> syncDown()
                SyncDownType.SYNC_UP_DOWN -> syncUpDown()
            }
        }
    }
}
