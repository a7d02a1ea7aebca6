/*
 * Runs a callback-based sync of ad hoc schedule items and suspends the caller until it completes.
 * syncDown builds an ad hoc schedule item edge and wraps it in an AdHocScheduleItemAsyncEdge whose
 * postSyncDown hook resumes the suspended coroutine. It then calls either syncDown or syncUpDown
 * on the wrapper. invoke runs this on the IO dispatcher, while calling syncDown directly stays on
 * the caller's dispatcher.
 */
package com.sydato.android.schedule.details.domain

import android.content.Context
import com.sydato.android.app.receiver.EventAlertAlarm
import com.sydato.common.di.IoDispatcher
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.sync.AdHocScheduleItemAsyncEdge
import com.sydato.persistence.sync.Edges
import com.sydato.sync.syncables.Edge
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SyncDownAdhocSessionsUseCase @Inject constructor(
    private val context: Context,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    enum class SyncDownType {
        SYNC_DOWN,
        SYNC_UP_DOWN
    }

    suspend operator fun invoke(type: SyncDownType?) {
        withContext(ioDispatcher) {
            syncDown(type)
        }
    }

    suspend fun syncDown(type: SyncDownType?) {
        suspendCoroutine<Unit> {
            val edge: Edge<List<AdHocScheduleItem>> = Edges
                .get(context, BaseSessionState.getInstance())
                .buildAdHocScheduleItemEdge()
            // Resumes the caller once the sync down has finished
            val holder: AdHocScheduleItemAsyncEdge = object :
                AdHocScheduleItemAsyncEdge(context, EventAlertAlarm::class.java, edge) {
                override fun postSyncDown() {
                    super.postSyncDown()
                    // Resuming here is the only way out of suspendCoroutine, and a continuation
                    // may be resumed only once, so postSyncDown must fire exactly once per call.
                    it.resume(Unit)
                }
            }

            // A null type starts neither sync.
            when (type) {
                SyncDownType.SYNC_DOWN -> holder.syncDown()
                SyncDownType.SYNC_UP_DOWN -> holder.syncUpDown()
                else -> {}
            }
        }
    }
}
